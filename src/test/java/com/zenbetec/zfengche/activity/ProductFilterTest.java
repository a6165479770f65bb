/*
 * Tests the 体验 filter screen against the backend model. One test picks an age range and then a
 * circle tab, and each pick narrows the product list. The other stops the backend, after which the
 * age button opens no dialog.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.server.Model;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 体验 list filtered by age range and circle. */
public class ProductFilterTest extends BackendTest {

    @Test
    public void filtersByAgeThenCircle() throws Exception {
        App.cityId = "310100";
        // A Gson round trip makes a deep copy of pr2, so changing it leaves pr2 alone; ages 11 to
        // 14 put it outside the 2-6 range chosen below.
        Model.Product teens = new Gson().fromJson(new Gson().toJson(backend.model.find(backend.model.products, "pr2")), Model.Product.class);
        teens.id = "teens";
        teens.ageMin = 11;
        teens.ageMax = 14;
        backend.model.products.add(teens);

        final ProductFilterActivity a = start(ProductFilterActivity.class, null);
        // With the copy there are 3 products, and no click precedes the dialog lookup, so the age
        // dialog is already open once the list loads.
        waitFor(() -> a.adapter != null && a.adapter.getCount() == 3);
        assertEquals("不限年龄", text(a, R.id.title_tv_title));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView ages = (ListView) dialog.findViewById(R.id.combobox_dialog_lv_combobox);
        assertEquals("2-6岁", ((TextView) ages.getAdapter().getView(1, null, ages)).getText().toString());
        // Choosing 2-6岁 drops the 11-14 copy, leaving 2 products.
        ages.performItemClick(null, 1, 1);
        waitFor(() -> a.adapter.getCount() == 2);
        assertEquals("2-6岁", text(a, R.id.title_tv_title));

        // Child 3 of the circle grid is expected to be 绘本阅读, and picking it leaves only pr2.
        TextView tab = (TextView) a.circleGrid.getChildAt(3);
        assertEquals("绘本阅读", tab.getText().toString());
        tab.performClick();
        waitFor(() -> a.adapter.getCount() == 1);
        assertEquals("pr2", a.adapter.getItem(0).getId());
    }

    @Test
    public void ageButtonDoesNothingWhileTheFiltersAreMissing() throws Exception {
        // With the backend stopped, loading fails with the network toast, so no filter data exists
        // when the age button is pressed.
        backend.stop();
        final ProductFilterActivity a = start(ProductFilterActivity.class, null);
        waitFor(() -> "网络不给力~".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.title_tv_right).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
