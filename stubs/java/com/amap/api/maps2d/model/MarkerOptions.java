// Stand-in for AMap maps2d MarkerOptions.
package com.amap.api.maps2d.model;

public class MarkerOptions {

	/** 标题 */
	String title;

	/** position(LatLng) */
	public MarkerOptions position(LatLng position) {
		return this;
	}

	/** title(String) */
	public MarkerOptions title(String title) {
		this.title = title;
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
