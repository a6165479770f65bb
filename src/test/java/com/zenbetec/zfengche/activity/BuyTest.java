/*
 * Walks the purchase flow from ProductDetailActivity to BuyInfoActivity and on to PayActivity,
 * against the in-memory backend model that BackendTest exposes. buyForm logs in, opens product
 * pr1, picks an entry in the package dialog and starts the buy form from the intent that click
 * sends. The tests fill the form, check the computed total and inspect the order the backend
 * stored. A sold-out only package keeps the quantity at one. An empty phone is refused with a
 * toast before any order exists.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.server.Model;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Buy a package from the product page. */
public class BuyTest extends BackendTest {

    /** logs u1 in, opens pr1, chooses the second package and opens the buy form */
    private BuyInfoActivity buyForm() throws InterruptedException {
        logInAs("13800000001", "123456");
        ProductDetailActivity p = ProductTest.detail("pr1");
        p.joinButton.performClick();
        ListView packages = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.combobox_dialog_lv_combobox);
        // Item 1 is the second package, which the stored order later records as pk2.
        shadowOf(packages).performItemClick(1);
        Intent buy = shadowOf(p).getNextStartedActivity();
        assertEquals(BuyInfoActivity.class.getName(), buy.getComponent().getClassName());
        return start(BuyInfoActivity.class, buy);
    }

    @Test
    public void buysTwoOfAPackageAndGoesOnToPay() throws Exception {
        BuyInfoActivity b = buyForm();
        assertEquals("亲子双人票", text(b, R.id.buy_info_tv_package_name));
        type(b, R.id.buy_info_et_name, "王小明");
        type(b, R.id.buy_info_et_phone, "13912345678");
        // One tap on add raises the quantity from 1 to 2, so the total is twice the package price:
        // 2 × 128 = 256.
        b.findViewById(R.id.buy_info_tv_add).performClick();
        assertEquals("总价  ¥256", text(b, R.id.buy_info_tv_total));

        TextView clause = (TextView) b.findViewById(R.id.buy_info_tv_clause);
        ((Spanned) clause.getText()).getSpans(0, clause.length(), ClickableSpan.class)[0].onClick(clause);
        ClauseActivity ca = start(ClauseActivity.class, shadowOf(b).getNextStartedActivity());
        assertTrue(((TextView) ca.findViewById(R.id.clause_tv_clause)).length() > 0);

        b.findViewById(R.id.buy_info_tv_confire).performClick();
        // The order is created over the backend asynchronously. The form finishes once it has the
        // order, and it has started the pay screen by then.
        waitFor(b::isFinishing);
        Intent pay = shadowOf(b).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        Model.Order o = backend.model.orders.get(0);
        assertEquals(o.id, pay.getStringExtra("orderNo"));
        assertEquals(256f, pay.getFloatExtra("actuallyPaid", 0), 0);
        assertEquals("pk2", o.packageId);
        assertEquals(2, o.quantity);
        assertEquals(0, o.orderStatus);
    }

    @Test
    public void soldOutOnlyPackageKeepsTheQuantityAtOne() throws Exception {
        // Marks 30 sold on pr3's only package before its detail loads, so the join button goes
        // straight to the form with the package sold out.
        backend.model.find(backend.model.products, "pr3").packageList.get(0).sold = 30;
        logInAs("13800000001", "123456");
        ProductDetailActivity p = ProductTest.detail("pr3");
        p.joinButton.performClick();
        BuyInfoActivity b = start(BuyInfoActivity.class, shadowOf(p).getNextStartedActivity());
        assertEquals("1", text(b, R.id.buy_info_et_quantity));
        assertEquals("总价  ¥199", text(b, R.id.buy_info_tv_total));
    }

    @Test
    public void emptyPhoneIsRefused() throws Exception {
        BuyInfoActivity b = buyForm();
        type(b, R.id.buy_info_et_name, "王小明");
        type(b, R.id.buy_info_et_phone, "");
        b.findViewById(R.id.buy_info_tv_confire).performClick();
        assertEquals("请填写联系电话", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.model.orders.isEmpty());
    }
}
