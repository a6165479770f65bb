/*
 * Ends an update check for MessageSystemActivity by hiding its progress. Status 0 (a new version)
 * is handed to UmengUpdateAgent with the response. Statuses 1 to 3 show a toast: up to date,
 * wifi-only, or timeout.
 */
package com.zenbetec.zfengche.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import app.util.ToastUtils;

class SystemUpdateListener implements
		UmengUpdateListener {

	final MessageSystemActivity activity;

	SystemUpdateListener(
			MessageSystemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int updateStatus,
			UpdateResponse updateInfo) {
		activity.hideProgress();
		// Any other status only hides the progress.
		switch (updateStatus) {
		case 0: // 有新版本
			UmengUpdateAgent.a(activity.activity,
					updateInfo);
			break;
		case 1:
			ToastUtils.showShort("当前已是最新版本");
			break;
		case 2:
			ToastUtils
					.showShort("没有wifi连接， 只在wifi下更新");
			break;
		case 3:
			ToastUtils.showShort("连接超时");
			break;
		}
	}
}
