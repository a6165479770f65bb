// Stand-in for AMap maps2d AMap: the map of a MapView; draws no tiles, only markers' info windows.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

public class AMap {

	/** 地图视图 */
	private final MapView mapView;

	AMap(MapView mapView) {
		this.mapView = mapView;
	}

	/** moveCamera(CameraUpdate) */
	public void moveCamera(CameraUpdate update) {
	}

	/** addMarker(MarkerOptions) */
	public Marker addMarker(MarkerOptions options) {
		return new Marker(mapView, options);
	}
}
