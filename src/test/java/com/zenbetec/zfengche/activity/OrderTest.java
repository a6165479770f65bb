/*
 * Tests ordering from the older form, the user's order lists and the actions on an order's detail,
 * with orders put straight into the backend model. order builds a one-ticket order of u1 for pr1
 * whose id comes from the model's order count; detail opens OrderDetailActivity for an order
 * number and waits for it to load. act clicks the detail's title action, confirms, and checks the
 * toast and that the screen is finishing. OrderManageTest and PayTest reuse order and detail.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.server.Model;

import app.adapter.FragmentListAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The older order form, my orders, the order's detail. */
public class OrderTest extends BackendTest {

    /** a new order of u1 for one 单人票 (pk1, ¥88) of pr1, in that status, with one 风车码 */
    static Model.Order order(Model m, int status, String ticket) {
        Model.Order o = new Model.Order();
        // The id is "o" plus the number of orders already in the model, so the first order of a
        // fresh model is o0 and the next o1.
        o.id = "o" + m.orders.size();
        o.userId = "u1";
        o.productId = "pr1";
        o.packageId = "pk1";
        o.clientName = "王小明";
        o.tel = "13912345678";
        o.quantity = 1;
        o.price = 88;
        o.totalPrice = 88;
        o.orderStatus = status;
        // gmtCreate comes from the model's clock, so later orders are newer; the all-orders list
        // shows the last created one first.
        o.gmtCreate = m.now();
        Model.Ticket t = new Model.Ticket();
        t.ticket = ticket;
        o.tickets.add(t);
        // Adding to the model makes the order visible to the backend at once, without any request.
        m.orders.add(o);
        return o;
    }

    static OrderDetailActivity detail(String orderNo) throws InterruptedException {
        Intent i = new Intent(App.getContext(), OrderDetailActivity.class).putExtra("orderNo", orderNo);
        OrderDetailActivity d = start(OrderDetailActivity.class, i);
        // order is filled by the screen's load, so waiting on it means the detail has arrived.
        waitFor(() -> d.order != null);
        return d;
    }

    /** clicks the title bar's action, confirms its dialog and waits for the toast */
    private void act(OrderDetailActivity d, String action, String toast) throws InterruptedException {
        // The action text is checked before clicking, so an order in the wrong state fails here
        // rather than at the toast.
        assertEquals(action, text(d, R.id.title_tv_right));
        d.findViewById(R.id.title_tv_right).performClick();
        confirm();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.isFinishing());
    }

    @Test
    public void olderFormSignsUpForAFreeProduct() throws Exception {
        logInAs("13800000001", "123456");
        ProductDetailActivity p = ProductTest.detail("pr2");

        // The form takes the product detail already loaded by the product screen as an extra.
        Intent add = new Intent(App.getContext(), OrderAddActivity.class).putExtra("productDetail", p.productDetail);
        OrderAddActivity a = start(OrderAddActivity.class, add);
        a.findViewById(R.id.order_add_tv_clause).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().length() > 0);
        type(a, R.id.order_add_et_client_name, "王小明");
        type(a, R.id.order_add_et_tel, "13912345678");
        // One click on add raises the quantity from 1 to 2, which the stored order confirms below.
        a.findViewById(R.id.order_add_tv_add).performClick();
        a.findViewById(R.id.order_add_tv_order_add).performClick();
        waitFor(a::isFinishing);

        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        Model.Order o = backend.model.orders.get(0);
        assertEquals(2, o.quantity);
        // The free sign-up is stored with status 1 and its total shows as free.
        assertEquals(1, o.orderStatus);
        OrderDetailActivity d = detail(shadowOf(a).getNextStartedActivity().getStringExtra("orderNo"));
        assertEquals("免费", text(d, R.id.order_detail_tv_total_price));
    }

    @Test
    public void olderFormKeepsOneForASoldOutProduct() throws Exception {
        Model.Product pr2 = backend.model.find(backend.model.products, "pr2");
        // Setting amountSold to amount leaves nothing to sell, so clicking add keeps the quantity
        // at 1.
        pr2.amountSold = pr2.amount;
        ProductDetailActivity p = ProductTest.detail("pr2");
        OrderAddActivity a = start(OrderAddActivity.class, new Intent(App.getContext(), OrderAddActivity.class)
                .putExtra("productDetail", p.productDetail));
        a.findViewById(R.id.order_add_tv_add).performClick();
        assertEquals("1", text(a, R.id.order_add_et_quantity));
    }

    @Test
    public void myOrdersByStatusOpenTheirDetail() throws Exception {
        logInAs("13800000001", "123456");
        // Statuses 0, 1 and 2 create o0, o1 and o2, one per tab, so tab i holds only order "o" +
        // i.
        order(backend.model, 0, "11111111");
        order(backend.model, 1, "22222222");
        order(backend.model, 2, "33333333");
        MainActivity main = mainTab(3);
        main.findViewById(R.id.user_home_tv_order).performClick();
        OrderListActivity l = start(OrderListActivity.class, shadowOf(main).getNextStartedActivity());

        FragmentListAdapter tabs = (FragmentListAdapter) ((ViewPager) l.findViewById(R.id.tab_pager_tab)).getAdapter();
        for (int tab = 0; tab < 3; tab++) {
            OrderListFragment f = (OrderListFragment) tabs.getItem(tab);
            waitFor(() -> f.adapter.getCount() == 1);
            assertEquals("o" + tab, f.adapter.getItem(0).getOrderNo());
        }
        ListView paid = ((OrderListFragment) tabs.getItem(1)).listView.getRefreshableView();
        // Widths and child views are read below, so a layout pass has to happen first.
        frame();
        // getChildAt counts header rows too, so the first data row is at getHeaderViewsCount.
        View column = (View) paid.getChildAt(paid.getHeaderViewsCount()).findViewById(R.id.order_item_tv_package).getParent();
        assertEquals(((View) column.getParent()).getWidth(), column.getRight()); // no status image: the whole row
        paid.performItemClick(null, paid.getHeaderViewsCount(), 0);
        assertEquals("o1", shadowOf(l).getNextStartedActivity().getStringExtra("orderNo"));

        l.findViewById(R.id.title_tv_right).performClick();
        OrderAllActivity all = start(OrderAllActivity.class, shadowOf(l).getNextStartedActivity());
        waitFor(() -> all.adapter.getCount() == 3);
        assertEquals("o2", all.adapter.getItem(0).getOrderNo());
    }

    @Test
    public void cancelsThenDeletesAnUnpaidOrderAndRefundsAPaidOne() throws Exception {
        logInAs("13800000001", "123456");
        Model.Order unpaid = order(backend.model, 0, "11111111");
        Model.Order paid = order(backend.model, 1, "22222222");

        act(detail(unpaid.id), "取消订单", "取消订单成功");
        // Cancelling sets status 2, and the cancelled order can then be deleted, which sets its
        // deleted flag in the model.
        assertEquals(2, unpaid.orderStatus);
        OrderDetailActivity cancelled = detail(unpaid.id);
        assertEquals("已取消", text(cancelled, R.id.order_detail_tv_top_msg));
        act(cancelled, "删除订单", "删除成功");
        assertTrue(unpaid.deleted);

        act(detail(paid.id), "申请退款", "已申请退款");
        // Asking for a refund moves a paid order to status 5.
        assertEquals(5, paid.orderStatus);
        assertEquals("申请退款中", text(detail(paid.id), R.id.order_detail_tv_top_msg));
    }
}
