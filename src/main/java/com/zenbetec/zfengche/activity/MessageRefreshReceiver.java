/*
 * Redraws MessageActivity's unread dots whenever a broadcast arrives; the intent's action and
 * extras are not read.
 */
package com.zenbetec.zfengche.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageRefreshReceiver extends BroadcastReceiver {

	final MessageActivity activity;

	MessageRefreshReceiver(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateUnreadDots();
	}
}
