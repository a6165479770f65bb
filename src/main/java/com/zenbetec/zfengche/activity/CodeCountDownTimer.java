/*
 * Drives the countdown on RegisterActivity's get-code button, reaching it through the
 * RegisterCodeCallback that created the timer. Each tick shows the remaining seconds in another
 * text color. onFinish restores the label, color and enabled state.
 */
package com.zenbetec.zfengche.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer{

    final RegisterCodeCallback callback;

    CodeCountDownTimer(RegisterCodeCallback callback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        callback.activity.getCodeButton.setTextColor(Color.parseColor("#999393"));
        // Integer division truncates, so 59,400 ms remaining shows as 59s.
        callback.activity.getCodeButton.setText((millisUntilFinished / 1000) + "s后重新获取");
    }

    @Override
    public void onFinish() {
        callback.activity.getCodeButton.setTextColor(Color.parseColor("#ff8cb3"));
        callback.activity.getCodeButton.setText("获取验证码");
        callback.activity.getCodeButton.setEnabled(true);
    }
}
