/*
 * Handles messages posted to the banner web screen: what 1 shows msg.obj as a short toast and
 * closes the activity, and what 2 hides the progress view. Any other what is ignored.
 */
package com.zenbetec.zfengche.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.util.ToastUtils;

class BannerWebHandler extends Handler {

	final BannerWebInfoActivity activity;

	BannerWebHandler(BannerWebInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Case 1 needs a non-null msg.obj, since toString is called on it directly.
			ToastUtils.showShort(msg.obj.toString());
			activity.finish();
			break;
		case 2:
			activity.progressView.setVisibility(View.GONE);
			break;
		}
	}
}
