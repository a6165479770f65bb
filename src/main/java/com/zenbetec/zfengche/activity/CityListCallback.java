/*
 * Fills the city picker from the server's city list. Open cities and cities about to open each
 * become fixed-width white text cells in their own grid, with 1dp margins between cells acting as
 * dividers. Only open-city cells get a click listener, and the current city's cell uses a
 * highlight colour. The list view is made visible once both grids are filled, and the activity's
 * progress is hidden when the request finishes.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.entry.City;
import com.zenbetec.zfengche.entry.Citys;
import com.zenbetec.zfengche.entry.CitysContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import app.util.DisplayUtils;

class CityListCallback extends JsonResponseHandler<CitysContentInfo> {
    final CityActivity activity;

    CityListCallback(CityActivity activity, Context context, Class<CitysContentInfo> citysContentInfoClass) {
        super(context, citysContentInfoClass);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void handleData(CitysContentInfo citysContentInfo) {
        Citys citys = citysContentInfo.getData();

        // three cells per row
        int cityWidth = (DisplayUtils.getScreenWidth(activity.activity) - DisplayUtils.dipToPx(activity.activity, 11f) * 2 - DisplayUtils.dipToPx(activity.activity, 1f) * 2) / 3;
        int divider = DisplayUtils.dipToPx(activity.activity,1f);
        int padding = DisplayUtils.dipToPx(activity.activity,5f);

        //开放城市
        activity.openCityGrid.removeAllViews();
        // The grid is cleared just above, so a repeated response replaces the cells instead of
        // adding a second set.
        for (City city : citys.getOpenCity()) {
            TextView tv = new TextView(activity.activity);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding*2, padding, padding*2);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            tv.setBackgroundColor(Color.WHITE);

            if (city.getCityId().equals(App.cityId)) {
                tv.setTextColor(Color.parseColor("#ff7376"));
            } else {
                tv.setTextColor(Color.parseColor("#4a4a4a"));
            }

            tv.setText(city.getCityName());
            // The cell is added before getLayoutParams is called, because addView gives it the
            // grid's default GridLayout.LayoutParams; the cast below depends on that.
            activity.openCityGrid.addView(tv);

            GridLayout.LayoutParams tvParams = (GridLayout.LayoutParams) tv.getLayoutParams();
            int columns = activity.openCityGrid.getColumnCount();
            tvParams.width = cityWidth;

            // The child count already includes this cell. With 3 columns, cells 4 and onward
            // (every row after the first) get a top divider.
            if(activity.openCityGrid.getChildCount() > columns) {
                tvParams.topMargin = divider;
            }

            // A cell whose 1-based position is not a multiple of the column count gets a right
            // divider. With 3 columns, cells 1 and 2 of each row get one and cell 3 does not, so
            // there is no gap at the right edge.
            if(activity.openCityGrid.getChildCount()%columns != 0) {
                tvParams.rightMargin = divider;
            }

            tv.setOnClickListener(new CityClickListener(this, city));
        }

        //准备开放城市
        activity.readyCityGrid.removeAllViews();
        // Ready cities use the same sizing and divider rules. They always use the plain text
        // colour and get no click listener, so they cannot be picked.
        for (City city : citys.getReadyCity()) {
            TextView tv = new TextView(activity.activity);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding*2, padding, padding*2);
            tv.setTextColor(Color.parseColor("#4a4a4a"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            tv.setBackgroundColor(Color.WHITE);

            tv.setText(city.getCityName());
            activity.readyCityGrid.addView(tv);

            GridLayout.LayoutParams tvParams = (GridLayout.LayoutParams) tv.getLayoutParams();
            int columns = activity.readyCityGrid.getColumnCount();
            tvParams.width = cityWidth;

            if(activity.readyCityGrid.getChildCount() > columns) {
                tvParams.topMargin = divider;
            }

            if(activity.readyCityGrid.getChildCount() % columns != 0) {
                tvParams.rightMargin = divider;
            }
        }

        // The list is revealed only after both grids have been rebuilt.
        activity.cityListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideProgress();
    }

}
