/*
 * Handles the send-code response for RegisterActivity. On success it hides progress, toasts a
 * confirmation and starts a CodeCountDownTimer, which labels the get-code button with the
 * remaining time until it re-enables it. On an error message it toasts and re-enables the button
 * at once.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.os.CountDownTimer;

import app.util.ToastUtils;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class RegisterCodeCallback extends JsonResponseHandler<TextContentInfo> {

    final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity activity, Context context, Class<TextContentInfo> cls){
        super(context ,cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void handleData(TextContentInfo data) {
        activity.hideProgress();
        ToastUtils.showShort("获取验证码成功，请注意查收");
        //开启验证码倒计时
        CountDownTimer countDownTimer = new CodeCountDownTimer(
                this, 1000 * 60, 1000);
        // 60,000 ms at 1,000 ms intervals gives about one tick per second, starting at 59s, before
        // onFinish restores the button.
        countDownTimer.start();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideProgress();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
        activity.getCodeButton.setEnabled(true);
    }
}
