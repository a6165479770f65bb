/*
 * Runs an Alipay payment for one order string and posts the raw result string to PayActivity's
 * handler as message code 1, which PayResultHandler parses. PayTask.pay blocks until the payment
 * ends, so this must not run on the main thread.
 */
package com.zenbetec.zfengche.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {

    final PayActivity activity;
    private final String orderString;

    AlipayRunnable(PayActivity activity, String orderString) {
        this.activity = activity;
        this.orderString = orderString;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(orderString);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
