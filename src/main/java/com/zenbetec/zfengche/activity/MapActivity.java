/*
 * Shows one address on an AMap 2D map. Address and coordinates come from intent extras on first
 * start, or from the saved bundle after recreation. The camera is centred there at zoom 15, and a
 * red marker's info window shows the address wrapped into 10-character lines. MapView lifecycle
 * calls are forwarded from the matching activity callbacks. onSaveInstanceState also stores the
 * address and coordinates for the restore branch.
 */
package com.zenbetec.zfengche.activity;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.zenbetec.zfengche.R;

/**
 * @Description: 地图Activity
 * @说明:高德地图
 */

public class MapActivity extends BaseActivity {

	/** 展示地址 */
	public static final String EXTRA_ADDRESS = "address";
	/** 纬度 */
	public static final String EXTRA_LAT = "lat";
	/** 经度 */
	public static final String EXTRA_LNG = "lng";
	private MapView mapView;
	private AMap map;
	/** 地址 */
	private String address;
	private double lat, lng;
	/** 坐标 */
	private LatLng position = new LatLng(36.061, 103.834);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		if (savedInstanceState == null) {
			address = getIntent().getStringExtra(EXTRA_ADDRESS);
			// Missing coordinate extras default to 0.
			lat = getIntent().getDoubleExtra(EXTRA_LAT, 0);
			lng = getIntent().getDoubleExtra(EXTRA_LNG, 0);
		} else {
			address = savedInstanceState.getString(EXTRA_ADDRESS);
			lat = savedInstanceState.getDouble(EXTRA_LAT, 0);
			lng = savedInstanceState.getDouble(EXTRA_LNG, 0);
		}
		position = new LatLng(lat, lng);

		mapView = (MapView) findViewById(R.id.map);
		// The saved bundle is passed on so the map view can restore its own state.
		mapView.onCreate(savedInstanceState);

		if (map == null) {
			map = mapView.getMap();// 获取地图对象
		}
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
		// address must be non-null here. Example: 23 characters gives 23 / 10 = 2, and the
		// remainder 3 adds a line, so num = 3: chars 0–9, 10–19 and 20–22. An empty address gives
		// num 0 and an empty title.
		int num = address.length() / 10;// 获取 地址长度 换行次数
		if (address.length() % 10 > 0) {
			num++;// 大于0自动加一行
		}
		StringBuilder strBuilder = new StringBuilder();
		for (int i = 0; i < num; i++) {
			// Every line but the last takes exactly 10 characters plus a newline. The last line
			// takes what remains, with no trailing newline.
			if (i < num - 1) {
				strBuilder.append(address.substring(i * 10, i * 10 + 10) + "\n");
			}
			if (i == num - 1) {
				strBuilder.append(address.substring(i * 10, address.length()));
			}
		}
		MarkerOptions currentAddressMarker = new MarkerOptions().position(position).title(strBuilder.toString()).icon(BitmapDescriptorFactory
				.defaultMarker(BitmapDescriptorFactory.HUE_RED)).draggable(true);
		// showInfoWindow opens the wrapped address right away, without a tap on the marker.
		map.addMarker(currentAddressMarker).showInfoWindow();
	}

	/**
	 * 初始化视图
	 */
	@Override
	public void initViews() {
		setTitle("地址");
	}

	/**
	 * MapView的生命周期方法
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * MapView的生命周期方法
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * MapView的生命周期方法
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
		// Stored under the same keys the savedInstanceState branch of onCreate reads back.
		outState.putString(MapActivity.EXTRA_ADDRESS, address);
		outState.putDouble(EXTRA_LAT, lat);
		outState.putDouble(EXTRA_LNG, lng);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

}
