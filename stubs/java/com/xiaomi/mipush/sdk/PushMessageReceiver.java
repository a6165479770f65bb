// Stand-in for Xiaomi push PushMessageReceiver: the push service delivers a message as a broadcast
// (action com.xiaomi.mipush.RECEIVE_MESSAGE to the app's subclass declared in the manifest).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent is ignored here, while Xiaomi push reads the message and its kind from it.
		onReceivePassThroughMessage(context, new MiPushMessage());
	}

	/** onReceivePassThroughMessage(Context, MiPushMessage): a pass-through message arrived */
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
	}
}
