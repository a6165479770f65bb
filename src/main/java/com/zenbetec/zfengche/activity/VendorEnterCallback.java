/*
 * Handles the response to the vendor application form. It shows the loading indicator while the
 * request runs. When handleData receives a response, it shows a "提交成功" toast and closes the form
 * screen without reading the response content.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import app.util.ToastUtils;

class VendorEnterCallback extends JsonResponseHandler<TextContentInfo> {
    final VendorEnterActivity activity;

    VendorEnterCallback(VendorEnterActivity activity, Context context, Class<TextContentInfo> textContentInfoClass) {
        super(context, textContentInfoClass);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoadingIndicator();
    }

    @Override
    public void handleData(TextContentInfo textContentInfo) {
        //提交成功
        ToastUtils.showShort("提交成功");
        activity.finish();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoadingIndicator();
    }

}
