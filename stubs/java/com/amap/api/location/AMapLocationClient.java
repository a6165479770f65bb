// Stand-in for AMap location AMapLocationClient: no location service here, so a start
// answers the listener on the main looper with a failed fix (no city).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

	/** 定位监听 */
	private AMapLocationListener listener;

	/** AMapLocationClient(Context) */
	public AMapLocationClient(Context context) {
	}

	/** setLocationListener(AMapLocationListener) */
	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	/** setLocationOption(AMapLocationClientOption) */
	public void setLocationOption(AMapLocationClientOption option) {
	}

	/** startLocation() */
	public void startLocation() {
		new Handler(Looper.getMainLooper()).post(new LocationFailRunnable(listener));
	}

	/** onDestroy() */
	public void onDestroy() {
	}
}
