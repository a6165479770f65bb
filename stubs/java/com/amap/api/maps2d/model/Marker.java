// Stand-in for AMap maps2d Marker: a marker on the map.
package com.amap.api.maps2d.model;

public class Marker {

	/** showInfoWindow() */
	public void showInfoWindow() {
	}
}
