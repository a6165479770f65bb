/*
 * Shows the device's current city and requests the list of cities. initData reads showIndex and
 * prepares a single-shot, battery-saving location client with address lookup. loadData starts that
 * location and the city list request side by side. The location result arrives in
 * onLocationChanged, and onDestroy releases the client.
 */
package com.zenbetec.zfengche.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.GsonBuilder;
import app.util.PreferenceStore;
import app.util.StringUtils;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.BaseUser;
import com.zenbetec.zfengche.entry.CitysContentInfo;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.http.ApiClient;

public class CityActivity extends BaseActivity implements AMapLocationListener {

	PreferenceStore preferenceHelper;

	private TextView currentCityText;
	View cityListView;
	GridLayout openCityGrid;
	GridLayout readyCityGrid;

	/**
	 * Taken from the intent on first launch, defaulting to 0, and kept in the saved state when the
	 * activity is recreated.
	 */
	private int showIndex;
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("showIndex", showIndex);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if (savedInstanceState == null) {
			showIndex = getIntent().getIntExtra("showIndex", 0);
		} else {
			showIndex = savedInstanceState.getInt("showIndex", 0);
		}
		preferenceHelper = new PreferenceStore(activity);

		locationClient = new AMapLocationClient(getApplicationContext());
		locationOption = new AMapLocationClientOption();
		// Address lookup is needed so that the result carries a city name; once-location stops
		// after the first fix.
		locationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		locationOption.setNeedAddress(true);
		locationOption.setOnceLocation(true);
		locationClient.setLocationListener(this);
		locationClient.setLocationOption(locationOption);
	}

	@Override
	public void initViews() {
		super.initViews();
		setTitle("选择城市");
		currentCityText = (TextView) findViewById(R.id.city_tv_now_city);
		cityListView = findViewById(R.id.city_view_citys);
		openCityGrid = (GridLayout) findViewById(R.id.city_gl_open);
		readyCityGrid = (GridLayout) findViewById(R.id.city_gl_ready);
	}

	@Override
	public void loadData() {
		super.loadData();
		// Both requests start together, and their results arrive independently through the
		// location listener and CityListCallback.
		startLocating();
		loadCityList();

	}

	private void startLocating() {
		showLoadingIndicator();
		currentCityText.setText("定位中");
		locationClient.startLocation();
	}

	private void loadCityList() {
		BaseUser user = new BaseUser();
		CommonConditionInfo conditionInfo = new CommonConditionInfo();
		// A newly constructed BaseUser is serialized as the request body.
		conditionInfo.setData(new GsonBuilder().create().toJson(user));
		ApiClient.getInstance().postJson("/city/getCityList", conditionInfo,
				new CityListCallback(this, activity, CitysContentInfo.class));
	}

	@Override
	protected void onDestroy() {
		// Destroys the location client and clears both location fields.
		super.onDestroy();
		if (locationClient != null) {
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// A null result, or one with an empty city, shows the failure text instead.
		if (aMapLocation != null && !StringUtils.isEmpty(aMapLocation.getCity())) {
			currentCityText.setText(aMapLocation.getCity());
		} else {
			currentCityText.setText("定位失败");
		}
	}

}
