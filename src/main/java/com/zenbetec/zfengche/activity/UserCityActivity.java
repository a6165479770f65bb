/*
 * Lets the user pick a city in two steps: first a province, then one of that province's cities.
 * The chosen City goes back to the caller as the "city" extra with RESULT_OK. Provinces come from
 * a static list shared by all instances when it is set; otherwise they are requested by a POST
 * whose response goes to UserCityCallback. The overridden finish() acts as the back step: it
 * returns from the city list to the province list, and closes the screen only when the province
 * list is showing.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.BaseUser;
import com.zenbetec.zfengche.entry.City;
import com.zenbetec.zfengche.entry.CityContentInfo;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.Province;
import com.zenbetec.zfengche.http.ApiClient;

import app.adapter.RegionAdapter;

import java.util.List;

/**
 * 城市设置
 */
public class UserCityActivity extends BaseListActivity implements AdapterView.OnItemClickListener {
    /**
     * Static, so a list stored here outlives this activity, and later openings fill the province
     * list from it instead of making a network request.
     */
    static List<Province> provinces;
    private View backButton;
    private TextView provinceNameText;
    private ListView provinceList, cityList;
    RegionAdapter provinceAdapter;
    private RegionAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_city);
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle("所在城市");
        backButton = findViewById(R.id.title_iv_back);

        provinceNameText = (TextView) findViewById(R.id.user_city_tv_province);
        provinceList = (ListView) findViewById(R.id.user_city_lv_province);
        cityList = (ListView) findViewById(R.id.user_city_lv_city);

        provinceAdapter = new RegionAdapter(activity);
        cityAdapter = new RegionAdapter(activity);
        // Only the province adapter is attached here; the city adapter is attached to its list on
        // the first province tap.
        provinceList.setAdapter(provinceAdapter);

        provinceList.setOnItemClickListener(this);
        cityList.setOnItemClickListener(this);
    }

    @Override
    public void loadInitialData() {
        super.loadInitialData();

        if (provinces != null) {
            provinceAdapter.clear();
            provinceAdapter.addAll(provinces);
            provinceAdapter.notifyDataSetChanged();
        } else {
            showLoadingIndicator();
            loadProvinces();
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        // Both lists share this listener, so the list that was tapped is found by its view id.
        if (av.getId() == provinceList.getId()) {
            Province province = (Province) provinceAdapter.getItem(position);
            cityAdapter.clear();
            // The city adapter is refilled with the tapped province's cities, and the view swaps
            // to the city list with the province name shown above it.
            cityAdapter.addAll(province.getCityList());
            cityList.setAdapter(cityAdapter);
            provinceNameText.setText(province.getProvinceName());
            provinceList.setVisibility(View.GONE);
            provinceNameText.setVisibility(View.VISIBLE);
            cityList.setVisibility(View.VISIBLE);
        } else if (av.getId() == R.id.user_city_lv_city) {
            // Hiding the city list first is needed: finish() below closes the activity only when
            // the city list is not visible.
            cityList.setVisibility(View.GONE);
            City city = (City) cityAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("city", city);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void finish() {
        // While cities are showing, finishing steps back to the province list instead of closing.
        if (cityList.getVisibility() == View.VISIBLE) {
            provinceList.setVisibility(View.VISIBLE);
            provinceNameText.setVisibility(View.GONE);
            cityList.setVisibility(View.GONE);
        } else {
            super.finish();
        }
    }

    private void loadProvinces() {
        CommonConditionInfo req = new CommonConditionInfo();
        // The request body is the JSON form of a new, empty BaseUser wrapped in
        // CommonConditionInfo.
        req.setData(new GsonBuilder().create().toJson(new BaseUser()));
        ApiClient.getInstance().postJson("/city/getProvinceWithinCityList", req,
                new UserCityCallback(this, this, CityContentInfo.class));
    }

}
