package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.server.Model;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Issue 10 job 2: pay an order through the Alipay stand-in. */
public class PayTest extends BackendTest {

    @After
    public void answerUnpaidAgain() {
        PayTask.setPaidForTest(false);
    }

    /** logs u1 in and opens the detail of a new unpaid order of u1 */
    private OrderDetailActivity unpaidOrderDetail() throws InterruptedException {
        logInAs("13800000001", "123456");
        Model.Order o = OrderTest.order(backend.model, 0, "20260101");
        Intent i = new Intent(App.getContext(), OrderDetailActivity.class).putExtra("orderNo", o.id);
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        waitFor(() -> d.order != null);
        return d;
    }

    /** pays from the order's detail through PayActivity */
    private PayActivity pay(OrderDetailActivity d) {
        d.findViewById(R.id.order_detail_tv_pay).performClick();
        PayActivity p = Robolectric.buildActivity(PayActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        assertEquals("¥88", ((TextView) p.findViewById(R.id.pay_tv_actually_paid)).getText().toString());
        p.findViewById(R.id.pay_tv_pay).performClick();
        return p;
    }

    @Test
    public void unpaidAnswerLeavesTheOrderUnpaidAndTellsTheUser() throws Exception {
        PayActivity p = pay(unpaidOrderDetail());
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.model.orders.get(0).orderStatus);
        assertNull(shadowOf(p).getNextStartedActivity());
    }

    @Test
    public void paidAnswerMakesTheOrderPaidInItsDetail() throws Exception {
        OrderDetailActivity d = unpaidOrderDetail();
        assertEquals("******", ((TextView) d.findViewById(R.id.order_detail_tv_ticket)).getText().toString());
        PayTask.setPaidForTest(true);
        PayActivity p = pay(d);
        waitFor(p::isFinishing);
        assertEquals(1, backend.model.orders.get(0).orderStatus);

        Intent i = shadowOf(p).getNextStartedActivity();
        OrderDetailActivity paid = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        waitFor(() -> paid.order != null);
        assertEquals("20260101", ((TextView) paid.findViewById(R.id.order_detail_tv_ticket)).getText().toString());
        assertEquals("申请退款", ((TextView) paid.findViewById(R.id.title_tv_right)).getText().toString());
    }
}
