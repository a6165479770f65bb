// Stand-in for AMap location AMapLocationClientOption.
package com.amap.api.location;

public class AMapLocationClientOption {

	/** AMapLocationMode */
	public enum AMapLocationMode {
		/** 低功耗定位 */
		Battery_Saving
	}

	/** setLocationMode(AMapLocationMode) */
	public void setLocationMode(AMapLocationMode mode) {
	}

	/** setNeedAddress(boolean) */
	public void setNeedAddress(boolean needAddress) {
	}

	/** setOnceLocation(boolean) */
	public void setOnceLocation(boolean once) {
	}
}
