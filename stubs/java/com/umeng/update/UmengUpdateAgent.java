// Stand-in for Umeng update UmengUpdateAgent: a check answers "no update" (status 1)
// to the listener set before it, on the main looper; a check with no listener does nothing.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	/** 下一次检查的监听 */
	private static UmengUpdateListener updateListener;

	/** setUpdateOnlyWifi(boolean) */
	public static void c(boolean onlyWifi) {
	}

	/** setUpdateAutoPopup(boolean) */
	public static void d(boolean autoPopup) {
	}

	/** setUpdateListener(UmengUpdateListener) */
	public static void a(UmengUpdateListener listener) {
		updateListener = listener;
	}

	/** update(Context): the asynchronous check; answers the listener set before it once */
	public static void c(Context context) {
		if (updateListener != null) {
			// Umeng would ask its update server here, but this answer is always the same.
			new Handler(Looper.getMainLooper()).post(new NoUpdateRunnable(updateListener));
			updateListener = null;
		}
	}

	/** showUpdateDialog(Context, UpdateResponse) */
	public static void a(Context context, UpdateResponse updateInfo) {
	}
}
