/*
 * Loads one order into OrderDetailActivity. It shows the loading state at the start, stores the
 * returned order on the activity, and hides the progress when done.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import app.util.ToastUtils;

import com.zenbetec.zfengche.entry.OrderDetailContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class OrderDetailCallback extends JsonResponseHandler<OrderDetailContentInfo> {
    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity, Context context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        activity.showLoading();
    }

    @Override
    public void onSuccess(OrderDetailContentInfo item) {
        // The order is stored before the null check so that RefundOrderCallback can later read its
        // price from the activity. A null order shows a toast and closes the screen instead of
        // binding.
        activity.order = item.getData();
        if (activity.order == null) {
            ToastUtils.showShort("订单不存在");
            activity.finish();
        } else {
            activity.bindOrder();
        }
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        activity.hideProgress();
    }
}
