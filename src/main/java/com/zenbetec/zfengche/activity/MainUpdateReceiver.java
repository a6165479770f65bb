/*
 * Calls MainActivity.updateTipVisibility for each broadcast it receives; the intent is ignored, so
 * any registered action has the same effect.
 */
package com.zenbetec.zfengche.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainUpdateReceiver extends BroadcastReceiver {

	final MainActivity activity;

	MainUpdateReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateTipVisibility();
	}
}
