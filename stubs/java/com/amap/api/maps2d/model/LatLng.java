// Stand-in for AMap maps2d LatLng: a map position.
package com.amap.api.maps2d.model;

public class LatLng {

	/** LatLng(double latitude, double longitude) */
	public LatLng(double latitude, double longitude) {
	}
}
