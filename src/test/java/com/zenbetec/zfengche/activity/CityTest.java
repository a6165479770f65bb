/*
 * Follows the city choice on the second main tab. The product list first loads three items, and
 * the city screen reports failed location and lists cities from the backend. Tapping a city
 * finishes that screen, stores the city id in App and the name in the "zfengche" preferences. The
 * tab then shows the name and reloads to the single product of that city.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridLayout;
import android.widget.TextView;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;

import org.junit.Test;

/** Choose the city of the 体验 tab: location fails, the city list is used, the tab reloads. */
public class CityTest extends BackendTest {

    @Test
    public void choosesACityAndTheProductTabReloads() throws Exception {
        MainActivity main = mainTab(1);
        ProductListFragment products = (ProductListFragment) main.getSupportFragmentManager().findFragmentByTag("体验");
        waitFor(() -> products.adapter.getCount() == 3);

        main.findViewById(R.id.product_list_tv_city).performClick();
        CityActivity city = opened(main, CityActivity.class);
        GridLayout open = city.findViewById(R.id.city_gl_open);
        waitFor(() -> open.getChildCount() > 0);
        assertEquals("定位失败", text(city, R.id.city_tv_now_city));
        assertEquals(3, open.getChildCount());
        assertEquals(3, ((GridLayout) city.findViewById(R.id.city_gl_ready)).getChildCount());
        // Index 1 of the open-city grid holds 北京 in the backend fixture, whose id 110100 is
        // checked after the tap.
        TextView beijing = (TextView) open.getChildAt(1);
        assertEquals("北京", beijing.getText().toString());

        beijing.performClick();
        assertTrue(city.isFinishing());
        assertEquals("110100", App.cityId);
        assertEquals("北京", city.getSharedPreferences("zfengche", 0).getString("cityName", null));
        returned(main, city);
        assertEquals("北京", text(main, R.id.product_list_tv_city));
        waitFor(() -> products.adapter.getCount() == 1);
        assertEquals("森林农场露营一日团", products.adapter.getItem(0).getTitle());
    }
}
