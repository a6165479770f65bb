/*
 * When the clear-cache dialog is confirmed, shows a loading message on SettingActivity and starts
 * ClearCacheTask on a new thread, keeping the deletion off the UI thread.
 */
package com.zenbetec.zfengche.activity;

import android.content.DialogInterface;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    ClearCacheConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showLoadingWithText("正在清除缓存……");
        new Thread(new ClearCacheTask(this)).start();
    }
}
