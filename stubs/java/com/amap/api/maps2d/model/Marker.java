// Stand-in for AMap maps2d Marker: its info window is a TextView on the map showing the title.
package com.amap.api.maps2d.model;

import android.view.ViewGroup;
import android.widget.TextView;

public class Marker {

	/** 所在地图 */
	private final ViewGroup mapView;
	/** 标题 */
	private final String title;

	/** a marker of options on mapView */
	public Marker(ViewGroup mapView, MarkerOptions options) {
		this.mapView = mapView;
		this.title = options.title;
	}

	/** showInfoWindow() */
	public void showInfoWindow() {
		TextView infoWindow = new TextView(mapView.getContext());
		infoWindow.setText(title);
		// Each call adds another view; AMap shows one info window.
		mapView.addView(infoWindow);
	}
}
