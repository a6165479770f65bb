/*
 * Checks a vendor's own product list and the application to become a vendor, against the backend
 * model. One test follows the 我 tab's vendor entry into the product list and then tries a vendor
 * id that is not this account's. The other submits the form once without an address and then
 * complete.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A vendor's own products; applying to become a vendor. */
public class VendorTest extends BackendTest {

    @Test
    public void aVendorListsItsProducts() throws Exception {
        logInAs("13800000003", "123456");
        MainActivity main = mainTab(3);
        assertEquals("小小探险家亲子乐园", text(main, R.id.user_home_tv_vendor));
        main.findViewById(R.id.user_home_tv_vendor).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The vendor entry passes v1 as the vendorId.
        assertEquals("v1", intent.getStringExtra("vendorId"));
        final VendorProductListActivity a = start(VendorProductListActivity.class, intent);
        // Vendor v1 has exactly two products.
        waitFor(() -> a.adapter.getCount() == 2);
        assertEquals("小小探险家亲子乐园", text(a, R.id.title_tv_title));
        assertEquals("亲子绘本阅读会", a.adapter.getItem(1).getTitle());
        VendorProductListActivity other = start(VendorProductListActivity.class,
                new Intent(a, VendorProductListActivity.class).putExtra("vendorId", "v2"));
        // the list asks for the vendor it was given, which is not this user's
        waitFor(() -> "无权查看该商户".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request leaves the second list empty.
        assertEquals(0, other.adapter.getCount());
        a.findViewById(R.id.title_tv_right).performClick();
        // The title bar's right-hand view passes the same vendorId, v1.
        assertEquals("v1", shadowOf(a).getNextStartedActivity().getStringExtra("vendorId"));
    }

    @Test
    public void appliesToBecomeAVendor() throws Exception {
        VendorEnterActivity a = start(VendorEnterActivity.class, null);
        type(a, R.id.vendor_enter_et_name, "王女士");
        type(a, R.id.vendor_enter_et_tel, "13900000009");
        type(a, R.id.vendor_enter_et_vendor_name, "星空天文馆");
        a.findViewById(R.id.vendor_enter_tv_submit).performClick();
        // Without an address the form shows this prompt on submit.
        assertEquals("请填写商户地址", ShadowToast.getTextOfLatestToast());

        type(a, R.id.vendor_enter_et_address, "上海市徐汇区天文路1号");
        type(a, R.id.vendor_enter_et_description, "亲子观星");
        a.findViewById(R.id.vendor_enter_tv_submit).performClick();
        // A complete form finishes the screen after a success toast.
        waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The first recorded application holds the vendor name and address as typed.
        JsonObject application = backend.model.applications.get(0);
        assertEquals("星空天文馆", application.get("vendorName").getAsString());
        assertEquals("上海市徐汇区天文路1号", application.get("address").getAsString());
    }
}
