/*
 * Checks PtrListView's paging rule on a 40-row list in a real activity. Scrolling to the last row
 * calls onLoadMore only while setHasMore(true) holds and no load is outstanding. onRefreshComplete
 * ends the outstanding load, so the next scroll to the end loads again. The two counters record
 * listener calls, and refreshes must stay zero because the test only scrolls to the end. Each step
 * idles the main looper so the list's posted scroll and layout work runs before the asserts.
 */
package com.zenbetec.zfengche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenbetec.zfengche.weight.PtrListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list rule the screens rest on: the end of the list loads the next page once. */
@RunWith(RobolectricTestRunner.class)
public class PtrListViewTest {

    private PtrListView listView;
    private int refreshes;
    private int loads;

    @Before
    public void showList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new PtrListView(activity);
        activity.setContentView(listView);
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < 40; i++) {
            items.add("item " + i);
        }
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
        listView.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        idle();
    }

    @Test
    public void endOfListLoadsNextPageOnceUntilComplete() {
        scrollToEnd();
        assertEquals("no next page: nothing to load", 0, loads);

        listView.setHasMore(true);
        assertTrue(listView.isFull());
        scrollToEnd();
        assertEquals(1, loads);
        scrollToEnd();
        assertEquals("still loading: not again", 1, loads);

        listView.onRefreshComplete();
        scrollToEnd();
        assertEquals(2, loads);

        listView.setHasMore(false);
        listView.onRefreshComplete();
        assertFalse(listView.isFull());
        scrollToEnd();
        assertEquals("last page reached", 2, loads);
        assertEquals(0, refreshes);
    }

    private void scrollToEnd() {
        ListView list = listView.getRefreshableView();
        // Going back to the top first makes each call a new arrival at the end, instead of staying
        // where the previous call left the list.
        list.setSelection(0);
        idle();
        // getCount includes footer rows, so subtracting them and one gives the index of the last
        // row ahead of the footers.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
