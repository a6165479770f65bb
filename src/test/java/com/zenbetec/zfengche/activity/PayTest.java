/*
 * Tests paying an unpaid order from its detail screen through PayActivity, with PayTask told by
 * setPaidForTest whether payment succeeds. With the default answer the order stays at status 0, a
 * failure toast shows and no screen follows. When set to paid the order becomes status 1, and the
 * reopened detail shows the ticket code, masked before, and a refund action. The @After method
 * resets the static answer so it does not carry into other tests.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.alipay.sdk.app.PayTask;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Pay an order through the Alipay stand-in. */
public class PayTest extends BackendTest {

    @After
    public void answerUnpaidAgain() {
        PayTask.setPaidForTest(false);
    }

    /** logs u1 in and opens the detail of a new unpaid order of u1 */
    private OrderDetailActivity unpaidOrderDetail() throws InterruptedException {
        logInAs("13800000001", "123456");
        // In a fresh model this order is o0, which is why the tests read orders.get(0).
        return OrderTest.detail(OrderTest.order(backend.model, 0, "20260101").id);
    }

    /** pays from the order's detail through PayActivity */
    private PayActivity pay(OrderDetailActivity d) {
        d.findViewById(R.id.order_detail_tv_pay).performClick();
        PayActivity p = start(PayActivity.class, shadowOf(d).getNextStartedActivity());
        // The amount shown is the order's total of 88.
        assertEquals("¥88", text(p, R.id.pay_tv_actually_paid));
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
        // Before payment the ticket code is masked.
        assertEquals("******", text(d, R.id.order_detail_tv_ticket));
        PayTask.setPaidForTest(true);
        PayActivity p = pay(d);
        waitFor(p::isFinishing);
        assertEquals(1, backend.model.orders.get(0).orderStatus);

        // PayActivity passes the order number on to the screen it starts; reopening the detail
        // with it shows the ticket and the refund action.
        OrderDetailActivity paid = OrderTest.detail(shadowOf(p).getNextStartedActivity().getStringExtra("orderNo"));
        assertEquals("20260101", text(paid, R.id.order_detail_tv_ticket));
        assertEquals("申请退款", text(paid, R.id.title_tv_right));
    }
}
