// Stand-in for AMap maps2d MarkerOptions.
package com.amap.api.maps2d.model;

public class MarkerOptions {

	/** position(LatLng) */
	public MarkerOptions position(LatLng position) {
		return this;
	}

	/** title(String) */
	public MarkerOptions title(String title) {
		return this;
	}

	/** icon(BitmapDescriptor) */
	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	/** draggable(boolean) */
	public MarkerOptions draggable(boolean draggable) {
		return this;
	}
}
