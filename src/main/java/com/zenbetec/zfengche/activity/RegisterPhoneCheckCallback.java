/*
 * First step of requesting a code: checks whether the phone is registered. When the answer fits
 * RegisterActivity.statusCode, it calls sendVerifyCode, leaving the get-code button disabled and
 * the loading view up. Every other outcome, including an error through showToast, re-enables the
 * button and hides progress.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import app.util.ToastUtils;

import com.zenbetec.zfengche.entry.IsPhoneRegisteredContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class RegisterPhoneCheckCallback extends JsonResponseHandler<IsPhoneRegisteredContentInfo> {

    /**
     * The number being checked, passed unchanged to sendVerifyCode.
     */
    private final String phone;
    final RegisterActivity activity;

    RegisterPhoneCheckCallback(RegisterActivity activity, Context context,
                               Class<IsPhoneRegisteredContentInfo> cls,
                               String phone){
        super(context, cls);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.getCodeButton.setEnabled(false);
        activity.showLoading();
    }

    @Override
    public void handleData(IsPhoneRegisteredContentInfo data) {
        // For example, statusCode 0 with a registered phone toasts and stops, while statusCode 1
        // with the same phone goes on to sendVerifyCode.
        if (activity.statusCode == 0){//手机号必须未注册
            if (data.getData().isPhoneRegistered()){
                ToastUtils.showShort("您的手机已经注册过，请直接登录。");
                activity.getCodeButton.setEnabled(true);
                activity.hideProgress();
            } else {
                activity.sendVerifyCode(phone);
            }
        } else {//手机号必须已注册
            if (data.getData().isPhoneRegistered()){
                activity.sendVerifyCode(phone);
            } else {
                ToastUtils.showShort("该手机号未注册");
                activity.getCodeButton.setEnabled(true);
                activity.hideProgress();
            }
        }
    }

    /**
     * Progress is not hidden here, so on the success path the loading view stays up into the
     * sendVerifyCode step; each failure branch hides it itself.
     */
    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
        activity.getCodeButton.setEnabled(true);
        activity.hideProgress();
    }
}
