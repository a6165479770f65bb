/*
 * Drives GuidePageActivity under Robolectric. The first test builds it, reads the three fragment
 * pages through the pager's FragmentListAdapter and pages through them with the main looper idled
 * so each fragment's view exists. It then clicks the last page's button and checks that
 * MainActivity is started and the guide is finishing. The second test recreates the activity and
 * checks that the pager still has its pages.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.zenbetec.zfengche.R;

import app.adapter.FragmentListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Three guide pages; the last one's button goes on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class GuidePageTest {

    @Test
    public void lastGuidePageButtonGoesOnToMain() {
        // setup() runs create, start and resume, so the layout and the pager are attached before
        // findViewById.
        GuidePageActivity a = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.guide_page_pager_image);
        FragmentListAdapter pages = (FragmentListAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        ViewGroup page = null;
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            // setCurrentItem alone does not bring the fragment's view into being; idling the main
            // looper lets the pager create it so getView() below is not null.
            shadowOf(Looper.getMainLooper()).idle();
            // the fragment's view is wrapped by the support library
            page = (ViewGroup) ((ViewGroup) pages.getItem(i).getView()).getChildAt(0);
            // Pages 0 and 1 have no children in their inner group and page 2 has two, so the loop
            // leaves page pointing at page 2 for the click.
            assertEquals("only the last page has the button", i == 2 ? 2 : 0, page.getChildCount());
        }
        // Index 1 is the second of the two children counted on the last page.
        page.getChildAt(1).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void guidePagesComeBackWhenTheScreenIsRecreated() {
        // recreate() destroys the activity and builds a new instance from its saved state, and
        // get() returns that new instance.
        GuidePageActivity a = Robolectric.buildActivity(GuidePageActivity.class).setup().recreate().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.guide_page_pager_image);
        assertEquals(3, pager.getAdapter().getCount());
        // A child count above zero shows the recreated pager has page views, not just an adapter
        // reporting a count.
        assertTrue(pager.getChildCount() > 0);
    }
}
