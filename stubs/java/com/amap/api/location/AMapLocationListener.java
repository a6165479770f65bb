// Stand-in for AMap location AMapLocationListener.
package com.amap.api.location;

public interface AMapLocationListener {

	/** onLocationChanged(AMapLocation) */
	void onLocationChanged(AMapLocation location);
}
