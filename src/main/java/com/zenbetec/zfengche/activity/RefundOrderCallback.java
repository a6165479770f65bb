/*
 * Handles a refund request for OrderDetailActivity. It shows the loading state at the start, shows
 * one of two toasts and closes the screen on success, and hides the progress when done.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import app.util.ToastUtils;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class RefundOrderCallback extends JsonResponseHandler<TextContentInfo> {
    final OrderDetailActivity activity;

    RefundOrderCallback(OrderDetailActivity activity, Context context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        activity.showLoading();
    }

    @Override
    public void onSuccess(TextContentInfo item) {
        // The order stored by OrderDetailCallback decides the wording: a price of 0 gets the
        // withdrawal message and any other price gets the refund message. activity.order must be
        // set before this runs.
        if (activity.order.getPrice() == 0) {
            ToastUtils.showShort("已申请退出报名");
        } else {
            ToastUtils.showShort("已申请退款");
        }
        activity.finish();
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        activity.hideProgress();
    }
}
