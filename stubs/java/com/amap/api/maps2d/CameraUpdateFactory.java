// Stand-in for AMap maps2d CameraUpdateFactory.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class CameraUpdateFactory {

	/** newLatLngZoom(LatLng, float zoom) */
	public static CameraUpdate newLatLngZoom(LatLng position, float zoom) {
		return new CameraUpdate();
	}
}
