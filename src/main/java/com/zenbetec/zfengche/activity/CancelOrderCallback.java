/*
 * Reacts to a cancel-order request for OrderDetailActivity. It shows the loading state at the
 * start, shows a success toast and closes the activity on success, and hides the progress when the
 * request finishes.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import app.util.ToastUtils;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class CancelOrderCallback extends JsonResponseHandler<TextContentInfo> {
    final OrderDetailActivity activity;

    CancelOrderCallback(OrderDetailActivity activity, Context context, Class clazz) {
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
        ToastUtils.showShort("取消订单成功");
        // After a successful cancel the screen is closed rather than refreshed.
        activity.finish();
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        activity.hideProgress();
    }
}
