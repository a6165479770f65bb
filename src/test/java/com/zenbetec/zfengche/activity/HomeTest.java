/*
 * Tests the home tab of MainActivity against the backend model held by BackendTest. openHome
 * starts MainActivity, finds HomeFragment by its tab tag and waits until the first load has made
 * the feed list visible. The first test seeds twenty posts, checks products and post rows,
 * refreshes by pulling down, scrolls to the end to load more and follows clicks to the post,
 * product and search screens. The second adds a web banner, checks what each auto-scrolled banner
 * page opens, refreshes to pick up one more banner, and loads a web page screen from an earlier
 * banner intent.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.server.Model;

import java.time.Duration;

import org.junit.Test;

/** The home feed and its banners. */
public class HomeTest extends BackendTest {

    private MainActivity main;
    private HomeFragment home;

    private void openHome() throws InterruptedException {
        main = start(MainActivity.class, null);
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
        // homePage being set and the list visible together mark that the first backend response
        // has been applied; waitFor polls until both hold.
        waitFor(() -> home.homePage != null && home.listView.getVisibility() == View.VISIBLE);
    }

    private Intent next(Activity a) {
        // getNextStartedActivity removes the intent it returns from the recorded queue, so each
        // call yields the next started activity.
        return shadowOf(a).getNextStartedActivity();
    }

    /** the picture on banner page i */
    private View banner(int i) {
        // The fragment view is wrapped, as in GuidePageTest, so the clickable picture is its child
        // 0.
        return ((ViewGroup) page(main, R.id.home_page_pager_advert, i).getView()).getChildAt(0);
    }

    /**
     * Only id, user, title and creation time are set; every other field keeps the Model.Post
     * default.
     */
    private static Model.Post post(String id, String title) {
        Model.Post p = new Model.Post();
        p.id = id;
        p.userId = "u2";
        p.title = title;
        p.createTime = "2026-12-01 10:00:00";
        return p;
    }

    @Test
    public void feedShowsProductsAndPostsRefreshesLoadsMoreAndOpensThem() throws Exception {
        // Twenty posts n0 to n19 are added to the model; the first feed row shows the last one
        // added, n19.
        for (int i = 0; i < 20; i++) {
            backend.model.posts.add(post("n" + i, "新帖" + i));
        }
        openHome();
        assertEquals(backend.model.products.get(0).text, text(main, R.id.home_page_tv_product0_title));
        assertEquals(backend.model.products.get(1).text, text(main, R.id.home_page_tv_product1_title));
        assertEquals(20, home.adapter.getCount());
        // A null convertView makes the adapter inflate a fresh row, so its text can be read
        // without the list laying it out.
        View row = home.adapter.getView(0, null, home.listView.getRefreshableView());
        assertEquals("新帖19", text(row, R.id.home_page_item_tv_post_name));

        // The model is changed directly; the screen shows the new text only after the refresh that
        // pullDown starts.
        backend.model.products.get(0).text = "新的本周体验";
        pullDown(home.listView);
        waitFor(() -> text(main, R.id.home_page_tv_product0_title).equals("新的本周体验"));

        ListView list = home.listView.getRefreshableView();
        // Selecting the last data row (count minus footers minus one) reaches the end of the list,
        // which loads the next page: the adapter grows from 20 to 25 entries, the last with
        // business id p2.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        waitFor(() -> home.adapter.getCount() == 25);
        assertEquals("p2", home.adapter.getItem(24).getBusinessId());
        assertFalse(home.listView.isFull());

        // Position getHeaderViewsCount is the first data row, post n19, whose id travels as the
        // postId extra.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent post = next(main);
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("n19", post.getStringExtra("postId"));
        // The second product slot opens product pr2.
        main.findViewById(R.id.home_page_view_product1).performClick();
        Intent product = next(main);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("pr2", product.getStringExtra("product_id"));
        main.findViewById(R.id.home_page_tv_search).performClick();
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void bannersScrollByThemselvesAndOpenPostProductOrWebPage() throws Exception {
        // bannerType 2 is the kind that opens BannerWebInfoActivity with the banner's url, as the
        // third expected row checks.
        Model.Banner web = new Model.Banner();
        web.bannerType = 2;
        web.url = "http://localhost/activity.html";
        web.imageUrl = "seed/750x300/banner-1.jpg";
        backend.model.banners.add(web);
        openHome();
        assertEquals(5, home.bannerPager.getAdapter().getCount());

        // Each row holds the activity expected, the extra's key and its expected value, for banner
        // pages 1 to 3 in turn.
        String[][] expected = {{PostDetailActivity.class.getName(), "postId", "p3"},
                {ProductDetailActivity.class.getName(), "product_id", "pr1"},
                {BannerWebInfoActivity.class.getName(), "url", web.url}};
        Intent opened = null;
        for (int page = 1; page <= 3; page++) {
            // The first pass expects page 1 as the current item after loading; later passes rely
            // on the auto-scroll below.
            assertEquals(page, home.bannerPager.getCurrentItem());
            banner(page).performClick();
            opened = next(main);
            assertEquals(expected[page - 1][0], opened.getComponent().getClassName());
            assertEquals(expected[page - 1][2], opened.getStringExtra(expected[page - 1][1]));
            // Advancing the main looper's clock by 3000 ms lets the banner auto-scroll move on by
            // one page, which the next pass's getCurrentItem check depends on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }

        Model.Banner added = new Model.Banner();
        added.bannerType = 2;
        added.url = "http://localhost/new.html";
        added.imageUrl = web.imageUrl;
        backend.model.banners.add(added);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the banner's scroll settles
        pullDown(home.listView);
        // The pull refreshes banners too, so the one added banner raises the page count from 5 to
        // 6.
        waitFor(() -> home.bannerPager.getAdapter().getCount() == 6);
        // The new banner is checked at page 4; jumping there and idling lets its fragment view be
        // created before the click.
        home.bannerPager.setCurrentItem(4);
        idle();
        banner(4).performClick();
        assertEquals(added.url, next(main).getStringExtra("url"));

        // opened still holds the intent of the last loop pass, the web banner's, so the screen
        // should load web.url.
        BannerWebInfoActivity page = start(BannerWebInfoActivity.class, opened);
        WebView webView = (WebView) page.findViewById(R.id.banner_info_web_info);
        assertEquals(web.url, shadowOf(webView).getLastLoadedUrl());
    }
}

