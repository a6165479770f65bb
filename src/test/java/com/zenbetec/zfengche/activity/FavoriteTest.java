/*
 * Seeds the backend with two favourite posts and one favourite product for the logged-in user. It
 * opens the favourites screen from the user tab and checks that each pager page lists them and
 * opens the matching detail.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;

import org.junit.Test;

/** My favourite posts and products, each opening its detail. */
public class FavoriteTest extends BackendTest {

    @Test
    public void listsFavouritePostsAndProducts() throws Exception {
        logInAs("13800000001", "123456");
        String me = backend.model.userByPhone("13800000001").id;
        // Favourites are pairs of user id and item id. p2 is stored before p1, yet list position 1
        // opens p1.
        backend.model.postFavs.add(new String[] {me, "p2"});
        backend.model.postFavs.add(new String[] {me, "p1"});
        backend.model.productFavs.add(new String[] {me, "pr2"});
        MainActivity main = mainTab(3);
        main.findViewById(R.id.user_home_tv_favorite).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        FavoriteActivity a = start(FavoriteActivity.class, intent);

        final PostFavoriteFragment posts = page(a, R.id.tab_pager_tab, 0);
        waitFor(() -> posts.adapter.getCount() == 2);
        posts.listView.getRefreshableView().performItemClick(null, 1, 1);
        assertEquals("p1", shadowOf(a).getNextStartedActivity().getStringExtra("postId"));

        ((ViewGroup) a.findViewById(R.id.tab_tl_tab)).getChildAt(1).performClick();
        idle();
        final ProductFavoriteFragment products = page(a, R.id.tab_pager_tab, 1);
        waitFor(() -> products.adapter.getCount() == 1);
        assertEquals("亲子绘本阅读会", products.adapter.getItem(0).getTitle());
        products.listView.getRefreshableView().performItemClick(null, 1, 1);
        assertEquals("pr2", shadowOf(a).getNextStartedActivity().getStringExtra("product_id"));
    }
}
