/*
 * Fetches the payment configuration for PayActivity and passes it to handlePayConfig. The pay
 * button is disabled with loading shown in onStart and restored in onFinish, so it cannot be
 * pressed while the request is in flight.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.entry.PayConfigContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class PayConfigCallback extends JsonResponseHandler<PayConfigContentInfo> {

    final PayActivity owner;

    PayConfigCallback(PayActivity owner, Context context, Class responseClass) {
        super(context, responseClass);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.payButton.setEnabled(false);
        owner.showLoading();
    }

    @Override
    public void onSuccess(PayConfigContentInfo payConfigContentInfo) {
        owner.handlePayConfig(payConfigContentInfo.getData().getPayConfig());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.payButton.setEnabled(true);
        owner.hideProgress();
    }
}
