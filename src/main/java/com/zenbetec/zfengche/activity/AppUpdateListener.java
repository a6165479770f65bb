/*
 * Handles the result of an update check started from SettingActivity. It first hides that screen's
 * progress view, then acts on the status code. Status 0 passes the response to UmengUpdateAgent.a.
 * Statuses 1, 2 and 3 show short toasts: already the latest version, no Wi-Fi (updates run only
 * over Wi-Fi), and connection timeout.
 */
package com.zenbetec.zfengche.activity;

import app.util.ToastUtils;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AppUpdateListener implements UmengUpdateListener {
    final SettingActivity activity;

    AppUpdateListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int updateStatus, UpdateResponse updateInfo) {
        this.activity.hideProgress();
        // Any other status ends with the progress view hidden and nothing shown.
        switch (updateStatus) {
            case 0:
                UmengUpdateAgent.a(this.activity.activity, updateInfo);
                return;
            case 1:
                ToastUtils.showShort("当前已是最新版本");
                return;
            case 2:
                ToastUtils.showShort("没有wifi连接， 只在wifi下更新");
                return;
            case 3:
                ToastUtils.showShort("连接超时");
                return;
            default:
                return;
        }
    }
}
