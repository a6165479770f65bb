/*
 * Refreshes MainActivity's tip visibility on every broadcast this receiver gets; it reads neither
 * the intent's action nor its extras.
 */
package com.zenbetec.zfengche.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainRefreshReceiver extends BroadcastReceiver {

	final MainActivity activity;

	MainRefreshReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateTipVisibility();
	}
}
