// Stand-in for AMap location AMapLocation: a failed fix (no city).
package com.amap.api.location;

public class AMapLocation {

	/** 错误码，0 为定位成功 */
	private final int errorCode;

	AMapLocation(int errorCode) {
		this.errorCode = errorCode;
	}

	/** getErrorCode() */
	public int getErrorCode() {
		return errorCode;
	}

	/** getCity(): none, the fix failed */
	public String getCity() {
		return null;
	}
}
