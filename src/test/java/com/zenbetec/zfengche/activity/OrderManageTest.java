/*
 * Tests the vendor's order management screens. manage seeds four orders of pr1, logs the vendor
 * in, opens the product and follows its order management button. assertTabs compares each of the
 * three tabs' badge and list against a string of order numbers, which ids builds from an adapter.
 * Picking a package in the title's dialog narrows every tab, and the search screen finds one order
 * by number or toasts when none matches.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.Order;
import com.zenbetec.zfengche.server.Model;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A vendor manages the orders of its product. */
public class OrderManageTest extends BackendTest {

    /** the vendor u3 logs in, opens its pr1 and the order management; pr1 has paid o1 (pk1), o2 (pk2), used o3 (pk1) */
    private OrderManageActivity manage() throws InterruptedException {
        Model m = backend.model;
        // order names each new order o plus the model's order count, so these four become o0 to
        // o3; o0 keeps status 0 and shows in no tab.
        OrderTest.order(m, 0, "10000000");
        OrderTest.order(m, 1, "10000001");
        OrderTest.order(m, 1, "10000002").packageId = "pk2";
        // Status 9 together with a ticket of status 1 is what makes o3 count as used.
        OrderTest.order(m, 9, "10000003").tickets.get(0).status = 1;
        logInAs("13800000003", "123456");
        ProductDetailActivity p = ProductTest.detail("pr1");
        assertEquals("订单管理", p.joinButton.getText().toString());
        p.joinButton.performClick();
        return start(OrderManageActivity.class, shadowOf(p).getNextStartedActivity());
    }

    /** waits for the order count badges and the orders of the three tabs shown */
    private void assertTabs(OrderManageActivity a, String... orders) throws InterruptedException {
        for (int tab = 0; tab < 3; tab++) {
            String expected = orders[tab];
            TextView badge = a.tabLine.getBadgeView(tab);
            VendorOrderListFragment f = page(a, R.id.tab_pager_tab, tab);
            // Every order number here has two characters, so length / 2 is the badge count, e.g.
            // "o3o2o1" gives 3 and "" gives 0.
            waitFor(() -> String.valueOf(expected.length() / 2).equals(badge.getText().toString()) && ids(f.adapter).equals(expected));
        }
    }

    private static String ids(ListAdapter adapter) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Numbers are joined without a separator, giving strings such as o3o2o1 in list order.
            b.append(((Order) adapter.getItem(i)).getOrderNo());
        }
        return b.toString();
    }

    @Test
    public void countsAndListsOrdersOfAllAndOfOnePackage() throws Exception {
        OrderManageActivity a = manage();
        // Expected per tab: o3o2o1, o2o1 and o3; the unpaid o0 appears in none.
        assertTabs(a, "o3o2o1", "o2o1", "o3");
        waitFor(() -> "全部".equals(a.titleView.getText().toString()));

        a.titleView.performClick();
        ListView packages = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.combobox_dialog_lv_combobox);
        // Item 2 of the dialog list is the package of o2, so afterwards only o2 remains, in the
        // first two tabs.
        shadowOf(packages).performItemClick(2);
        assertEquals("亲子双人票", a.titleView.getText().toString());
        assertTabs(a, "o2", "o2", "");
    }

    @Test
    public void searchesAnOrderByItsNumber() throws Exception {
        OrderManageActivity a = manage();
        a.findViewById(R.id.order_manage_tv_search).performClick();
        OrderManageSearchActivity s = start(OrderManageSearchActivity.class, shadowOf(a).getNextStartedActivity());
        TextView word = (TextView) s.findViewById(R.id.search_et_word);
        word.setText("o2");
        s.findViewById(R.id.search_iv_search).performClick();
        // A one-element array lets the lambda keep the fragment it finds, as a captured local must
        // be effectively final.
        ProductOrderListFragment[] f = new ProductOrderListFragment[1];
        waitFor(() -> (f[0] = (ProductOrderListFragment) s.getSupportFragmentManager().findFragmentById(R.id.search_view_result)) != null
                && ids(f[0].adapter).equals("o2"));

        word.setText("o9");
        s.findViewById(R.id.search_iv_search).performClick();
        // o9 matches no order, so the screen shows a toast instead of a result.
        waitFor(() -> "无此订单号".equals(ShadowToast.getTextOfLatestToast()));
    }
}
