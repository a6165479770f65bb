/*
 * Handles the response to reporting a post from PostDetailActivity. Loading shows in onStart and
 * hides in onFinish whatever the outcome, success shows a confirmation toast, and failures are
 * left to JsonResponseHandler.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import app.util.ToastUtils;

class ReportCallback extends JsonResponseHandler<TextContentInfo> {

    final PostDetailActivity owner;

    ReportCallback(PostDetailActivity owner, Context context, Class responseClass) {
        super(context, responseClass);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.showLoading();
    }

    @Override
    public void onSuccess(TextContentInfo textContentInfo) {
        ToastUtils.showShort("举报成功");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.hideProgress();
    }
}
