/*
 * Drives the search screens through their views and checks what they show against the seeded
 * backend model. search types a word, taps the search icon and idles. history flattens the history
 * rows into one comma-joined string. row renders one adapter row and brackets its highlighted
 * part, so a title and its highlight compare as one string. firstRows checks the three result tabs
 * in the order posts, products, users, and reopenTapHistoryAndClear checks that history survives a
 * fresh start of the same screen and can be cleared. Each test changes the model before starting
 * its screen, so the screen loads the changed data.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.server.Model;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Search from home, topics and products, with the search history. */
public class SearchTest extends BackendTest {

    /**
     * The search is fired by the icon click, and idle() follows so work queued by that click can
     * run before the caller asserts.
     */
    private static void search(FragmentActivity a, String word) {
        type(a, R.id.search_et_word, word);
        a.findViewById(R.id.search_iv_search).performClick();
        idle();
    }

    /** the words the history rows show */
    private static String history(FragmentActivity a) {
        // A hidden history section counts as empty, so rows that are still attached but not shown
        // are never reported as history.
        if (a.findViewById(R.id.search_view_history).getVisibility() != View.VISIBLE) {
            return "";
        }
        ViewGroup rows = (ViewGroup) a.findViewById(R.id.search_ll_history);
        StringBuilder words = new StringBuilder();
        // Rows are walked in order and each row's children left to right, so a first row holding
        // 小编 then 周末 yields "小编,周末"; a comma goes before every word but the first.
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                // Every child of a history row is cast to TextView, so any other kind of child
                // view makes this helper throw.
                words.append(words.length() > 0 ? "," : "").append(((TextView) row.getChildAt(i)).getText());
            }
        }
        return words.toString();
    }

    /** the text of row i's view textId, with the highlighted part in [] */
    private static String row(BaseAdapter adapter, ViewGroup parent, int i, int textId) {
        // A null convertView makes the adapter build a fresh row, so the row can be read even when
        // it is not on screen.
        TextView v = (TextView) adapter.getView(i, null, parent).findViewById(textId);
        // The cast requires styled text; a row set with a plain String throws ClassCastException,
        // which fails the test.
        Spanned text = (Spanned) v.getText();
        StringBuilder s = new StringBuilder(text);
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Spans go from last to first, and each span's end bracket is inserted before its start
        // bracket, so no insertion shifts a position still to be used; offsets are read from the
        // unchanged text. For 周末爸爸 with a span over 0..2 this gives 周末]爸爸 and then [周末]爸爸.
        for (int k = spans.length - 1; k >= 0; k--) {
            // Every highlight must use exactly this colour; a span in another colour fails the
            // test here.
            assertEquals(0xffff7376, spans[k].getForegroundColor());
            s.insert(text.getSpanEnd(spans[k]), ']').insert(text.getSpanStart(spans[k]), '[');
        }
        return s.toString();
    }

    /** waits for the result tabs (posts, products, users) of a search and checks the first row of each */
    private static void firstRows(SearchActivity a, String post, String product, String user) throws InterruptedException {
        // The posts tab is page 0 and is read without a tab click; pages 1 and 2 are only fetched
        // after their tab views are clicked.
        PostSearchFragment posts = page(a, R.id.tab_pager_tab, 0);
        // Results arrive asynchronously, so each first row is read only once its adapter has at
        // least one item.
        waitFor(() -> posts.adapter.getCount() > 0);
        assertEquals(post, row(posts.adapter, posts.listView, 0, R.id.home_page_item_tv_post_name));
        ViewGroup tabs = (ViewGroup) a.findViewById(R.id.tab_tl_tab);
        // Tab view index 1 matches pager position 1; the two orders must stay aligned for these
        // lookups.
        tabs.getChildAt(1).performClick();
        SearchResultFragment products = page(a, R.id.tab_pager_tab, 1);
        waitFor(() -> products.adapter.getCount() > 0);
        assertEquals(product, row(products.adapter, products.listView, 0, R.id.product_list_item_tv_title));
        tabs.getChildAt(2).performClick();
        UserSearchFragment users = page(a, R.id.tab_pager_tab, 2);
        waitFor(() -> users.adapter.getCount() > 0);
        assertEquals(user, row(users.adapter, users.listView, 0, R.id.user_item_tv_name));
    }

    /** the history shows the word on the next opening; a tap on it searches again; clearing empties it for good */
    private static void reopenTapHistoryAndClear(Class<? extends FragmentActivity> screen, String word) {
        // A null intent starts a new instance, so the history shown here must have outlived the
        // instance that recorded it.
        FragmentActivity a = start(screen, null);
        assertEquals(word, history(a));
        ViewGroup rows = (ViewGroup) a.findViewById(R.id.search_ll_history);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
        // Tapping the first word of the first row has to bring the result view back, which shows
        // that the stored word searched again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_view_result).getVisibility());
        a.findViewById(R.id.search_tv_delete).performClick();
        // The delete tap raises a confirmation, and the history is only cleared once confirm()
        // accepts it; idle() lets the clearing run.
        confirm();
        idle();
        assertEquals("", history(a));
        // A second fresh start must also show nothing, so the clearing reaches whatever state
        // outlives the activity.
        assertEquals("", history(start(screen, null)));
    }

    @Test
    public void searchShowsHighlightedPostsProductsAndUsersAndKeepsTheWord() throws Exception {
        // Renaming this user makes its name contain the search word, so the users tab has a row to
        // highlight.
        backend.model.userByPhone("13800000005").name = "周末爸爸";
        SearchActivity a = start(SearchActivity.class, null);
        // A word made only of spaces is refused with a toast, and it shows no results and adds
        // nothing to the history.
        search(a, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.search_view_result).getVisibility());
        assertEquals("", history(a));

        search(a, "周末");
        firstRows(a, "[周末]带娃去哪儿：城市公园亲子指南", "[周末]科学实验营", "[周末]爸爸");
        // Exactly one post and one user match 周末; the product count is deliberately left
        // unchecked.
        assertEquals(1, ((PostSearchFragment) page(a, R.id.tab_pager_tab, 0)).adapter.getCount());
        assertEquals(1, ((UserSearchFragment) page(a, R.id.tab_pager_tab, 2)).adapter.getCount());

        search(a, "小编");
        ((ViewGroup) a.findViewById(R.id.tab_tl_tab)).getChildAt(2).performClick();
        UserSearchFragment editors = page(a, R.id.tab_pager_tab, 2);
        // The users page is also checked for being attached, because a new search can swap the
        // tab's fragment before it has loaded.
        waitFor(() -> editors.isAdded() && editors.adapter.getCount() > 0);
        ListView list = editors.listView.getRefreshableView();
        // List positions count the header views, so passing the header count clicks the first data
        // row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // The clicked user travels to the next screen as the serializable "userInfo" extra.
        assertEquals("u2", ((UserInfo) shadowOf(a).getNextStartedActivity().getSerializableExtra("userInfo")).getUserId());

        // The history lists the newest word first, so the second search, 小编, comes before 周末.
        reopenTapHistoryAndClear(SearchActivity.class, "小编,周末");
    }

    @Test
    public void highlightedWordsWithADollarSignShowAsTyped() throws Exception {
        Model m = backend.model;
        // Each matching title and the search word contain "$", and the expected rows keep it
        // inside the brackets exactly as typed.
        m.find(m.posts, "p1").title = "周末$遛娃";
        m.find(m.products, "pr1").title = "周末$科学实验营";
        m.userByPhone("13800000005").name = "周末$爸爸";
        m.find(m.posts, "p7").title = "宝宝第一次露营$记";
        SearchActivity a = start(SearchActivity.class, null);
        search(a, "周末$");
        firstRows(a, "[周末$]遛娃", "[周末$]科学实验营", "[周末$]爸爸");

        TopicSearchActivity t = start(TopicSearchActivity.class, null);
        search(t, "露营$");
        // The topic screen shows its results in one fragment in search_view_result, found by id
        // rather than through a pager.
        SearchPostListFragment f = (SearchPostListFragment) t.getSupportFragmentManager().findFragmentById(R.id.search_view_result);
        waitFor(() -> f.adapter.getCount() > 0);
        assertEquals("宝宝第一次[露营$]记", row(f.adapter, f.listView, 0, R.id.topic_item_tv_title));
    }

    @Test
    public void resultTabsShownBeforeTheyAreMadeLoadOnceMade() throws Exception {
        SearchActivity a = start(SearchActivity.class, null);
        // Both fragments are built with newInstance and marked visible before they are added, so
        // they are visible before their views exist.
        SearchResultFragment products = (SearchResultFragment) SearchResultFragment.newInstance(true, "周末");
        UserSearchFragment users = (UserSearchFragment) UserSearchFragment.newInstance("小编");
        products.setUserVisibleHint(true);
        users.setUserVisibleHint(true);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, products)
                .add(android.R.id.content, users).commit();
        // users.adapter is null-checked first because it can be unset when polling starts; the
        // check passes once both lists have items.
        waitFor(() -> users.adapter != null && products.adapter.getCount() > 0 && users.adapter.getCount() > 0);
    }

    @Test
    public void topicSearchShowsMatchingTopicPostsAndKeepsItsHistory() throws Exception {
        TopicSearchActivity a = start(TopicSearchActivity.class, null);
        search(a, "露营");
        SearchPostListFragment f = (SearchPostListFragment) a.getSupportFragmentManager().findFragmentById(R.id.search_view_result);
        waitFor(() -> f.adapter.getCount() > 0);
        // Exactly one topic post matches 露营.
        assertEquals(1, f.adapter.getCount());
        assertEquals("宝宝第一次[露营]记", row(f.adapter, f.listView, 0, R.id.topic_item_tv_title));
        reopenTapHistoryAndClear(TopicSearchActivity.class, "露营");
    }

    @Test
    public void productSearchShowsMatchingProductsAndKeepsItsHistory() throws Exception {
        ProductSearchActivity a = start(ProductSearchActivity.class, null);
        search(a, "露营");
        SearchResultFragment f = (SearchResultFragment) a.getSupportFragmentManager().findFragmentById(R.id.search_view_result);
        waitFor(() -> f.adapter.getCount() > 0);
        // Exactly one product matches 露营.
        assertEquals(1, f.adapter.getCount());
        assertEquals("森林农场[露营]一日团", row(f.adapter, f.listView, 0, R.id.product_list_item_tv_title));
        // The product screen shows the word in its history as soon as the search ends, before any
        // restart.
        assertEquals("露营", history(a));
        reopenTapHistoryAndClear(ProductSearchActivity.class, "露营");
    }
}
