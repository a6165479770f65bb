/*
 * Handles a RegisterActivity request whose text reply is shown as a toast before the screen
 * closes. The register button stays disabled between onStart and onFinish, and onFinish hides the
 * progress view.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import app.util.ToastUtils;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class RegisterNoticeCallback extends JsonResponseHandler<TextContentInfo> {

    final RegisterActivity activity;

    RegisterNoticeCallback(RegisterActivity activity, Context context, Class<TextContentInfo> cls){
        super(context ,cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.registerButton.setEnabled(false);
    }

    @Override
    public void handleData(TextContentInfo data) {
        ToastUtils.showShort(data.getData());
        activity.finish();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideProgress();
        activity.registerButton.setEnabled(true);
    }
}
