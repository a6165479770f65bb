/*
 * Reacts to a delete-order request started by DeleteOrderClickListener and reaches
 * OrderDetailActivity through that listener's activity field. It shows the loading indicator at
 * the start, and on success shows a toast and finishes the activity.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import app.util.ToastUtils;

import com.zenbetec.zfengche.entry.BaseContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class DeleteOrderCallback extends JsonResponseHandler<BaseContentInfo> {
    final DeleteOrderClickListener listener;

    DeleteOrderCallback(DeleteOrderClickListener listener, Context context, Class clazz) {
        super(context, clazz);
        this.listener = listener;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        listener.activity.showLoadingIndicator();
    }

    @Override
    public void onSuccess(BaseContentInfo item) {
        ToastUtils.showShort("删除成功");
        listener.activity.finish();
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
    }

    /**
     * The indicator is hidden only here, when a message goes through showToast; on success the
     * activity is finished instead.
     */
    @Override
    public void showToast(String message) {
        super.showToast(message);
        listener.activity.hideLoadingIndicator();
    }
}
