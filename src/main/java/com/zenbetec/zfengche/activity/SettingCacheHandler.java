/*
 * Receives ClearCacheTask's result on the thread whose looper this handler was created on. what 1
 * means success: a toast confirms it and the cache size label shows formatSize(0). Any other value
 * toasts a failure.
 */
package com.zenbetec.zfengche.activity;

import android.os.Handler;
import android.os.Message;

import app.util.ToastUtils;

class SettingCacheHandler extends Handler {
    final SettingActivity activity;

    SettingCacheHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // When activity.activity is null nothing is done, not even hiding progress.
        if (this.activity.activity == null) {
            return;
        }
        this.activity.hideProgress();
        switch (msg.what) {
            case 1:
                ToastUtils.showShort("清除缓存成功");
                this.activity.cacheSizeView.setText(this.activity.formatSize(0));
                return;
            default:
                ToastUtils.showShort("清除缓存失败");
        }
    }
}
