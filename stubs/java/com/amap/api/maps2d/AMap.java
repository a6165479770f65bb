// Stand-in for AMap maps2d AMap: the map of a MapView; draws nothing.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

public class AMap {

	/** moveCamera(CameraUpdate) */
	public void moveCamera(CameraUpdate update) {
	}

	/** addMarker(MarkerOptions) */
	public Marker addMarker(MarkerOptions options) {
		return new Marker();
	}
}
