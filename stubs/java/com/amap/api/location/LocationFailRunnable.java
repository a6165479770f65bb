// Part of the AMap location stand-in: reports a failed fix to the listener.
package com.amap.api.location;

class LocationFailRunnable implements Runnable {

	/** 定位监听 */
	private final AMapLocationListener listener;

	LocationFailRunnable(AMapLocationListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onLocationChanged(new AMapLocation());
	}
}
