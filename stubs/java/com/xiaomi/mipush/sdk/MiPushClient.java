// Stand-in for Xiaomi push MiPushClient: records the calls in the log, registers nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {

	/** setAlias(Context, String alias, String category) */
	public static void d(Context context, String alias, String category) {
		Log.d("MiPushClient", "setAlias " + alias);
	}

	/** unregisterPush(Context) */
	public static void h(Context context) {
		Log.d("MiPushClient", "unregisterPush");
	}
}
