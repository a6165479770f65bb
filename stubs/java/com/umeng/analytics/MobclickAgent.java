// Stand-in for Umeng analytics MobclickAgent: records the call in the log, sends nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	/** onResume(Context) */
	public static void b(Context context) {
		Log.d("MobclickAgent", "onResume " + context);
	}

	/** onPause(Context) */
	public static void a(Context context) {
		Log.d("MobclickAgent", "onPause " + context);
	}
}
