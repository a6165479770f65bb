// Stand-in for AMap maps2d MapView: a plain FrameLayout (no map tiles) holding the markers' info windows.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	/** 地图 */
	private final AMap map = new AMap(this);

	/** MapView(Context, AttributeSet) */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** onCreate(Bundle) */
	public void onCreate(Bundle savedInstanceState) {
	}

	/** getMap() */
	public AMap getMap() {
		return map;
	}

	/** onResume() */
	public void onResume() {
	}

	/** onPause() */
	public void onPause() {
	}

	/** onSaveInstanceState(Bundle) */
	public void onSaveInstanceState(Bundle outState) {
	}

	/** onDestroy() */
	public void onDestroy() {
	}
}
