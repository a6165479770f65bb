package com.zenbetec.zfengche.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentTabHost;
import android.widget.GridLayout;
import android.widget.TextView;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Choose the city of the 体验 tab: location fails, the city list is used, the tab reloads. */
public class CityTest extends BackendTest {

    @Test
    public void choosesACityAndTheProductTabReloads() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        shadowOf(getMainLooper()).idle();
        ProductListFragment products = (ProductListFragment) main.getSupportFragmentManager().findFragmentByTag("体验");
        waitFor(() -> products.adapter.getCount() == 3);

        main.findViewById(R.id.product_list_tv_city).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        CityActivity city = Robolectric.buildActivity(CityActivity.class, pick.intent).setup().get();
        GridLayout open = city.findViewById(R.id.city_gl_open);
        waitFor(() -> open.getChildCount() > 0);
        assertEquals("定位失败", ((TextView) city.findViewById(R.id.city_tv_now_city)).getText().toString());
        assertEquals(3, open.getChildCount());
        assertEquals(3, ((GridLayout) city.findViewById(R.id.city_gl_ready)).getChildCount());
        TextView beijing = (TextView) open.getChildAt(1);
        assertEquals("北京", beijing.getText().toString());

        beijing.performClick();
        assertTrue(city.isFinishing());
        assertEquals("110100", App.cityId);
        assertEquals("北京", city.getSharedPreferences("zfengche", 0).getString("cityName", null));
        shadowOf(main).receiveResult(pick.intent, shadowOf(city).getResultCode(), null);
        assertEquals("北京", ((TextView) main.findViewById(R.id.product_list_tv_city)).getText().toString());
        waitFor(() -> products.adapter.getCount() == 1);
        assertEquals("森林农场露营一日团", products.adapter.getItem(0).getTitle());
    }
}
