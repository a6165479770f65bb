// Stand-in for AMap maps2d BitmapDescriptorFactory.
package com.amap.api.maps2d.model;

public class BitmapDescriptorFactory {

	/** HUE_RED: the hue of a red marker */
	public static final float HUE_RED = 0.0f;

	/** defaultMarker(float hue) */
	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor();
	}
}
