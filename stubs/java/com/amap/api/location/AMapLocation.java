// Stand-in for AMap location AMapLocation: a failed fix (no city).
package com.amap.api.location;

public class AMapLocation {

	/** getCity(): none, the fix failed */
	public String getCity() {
		return null;
	}
}
