/*
 * Click handler for one city cell in the city picker. Picking a city other than the current one
 * saves its id and name to preferences and to the App globals, then returns RESULT_OK and closes
 * the picker. Clicking the current city does nothing.
 */
package com.zenbetec.zfengche.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.entry.City;

class CityClickListener implements View.OnClickListener {
    final CityListCallback outer;
    private final City city;

    CityClickListener(CityListCallback outer, City city) {
        this.outer = outer;
        this.city = city;
    }

    @Override
    public void onClick(View view) {
        // 非当前城市
        if (!city.getCityId().equals(App.cityId)) {
            String cityId = city.getCityId();
            String cityName = city.getCityName();

            SharedPreferences.Editor editor = outer.activity.preferenceHelper.getEditor();
            editor.putString("cityId", cityId);
            editor.putString("cityName", cityName);
            // commit() writes synchronously, so the new city is stored before the picker finishes.
            editor.commit();
            App.cityId = cityId;
            App.cityName = city.getCityName();

            outer.activity.setResult(Activity.RESULT_OK);
            outer.activity.finish();
        }
    }
}
