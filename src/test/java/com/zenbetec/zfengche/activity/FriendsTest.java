/*
 * Opens other users' home screens from a post author's avatar and from a product's customer list.
 * It also lists whom a user follows and who follows them. Following and unfollowing change the
 * button and follower count as soon as the click is handled, while the backend's follows list
 * changes later, so the test polls it under the model's lock. The friends screen test seeds one
 * follow each way for u1. It checks that each tab shows the other user and opens that user's home.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Another user's home, following and followers. */
public class FriendsTest extends BackendTest {

    /**
     * Scans the pairs of follower and followed id while holding the model's monitor, because the
     * backend changes the list from its own work.
     */
    private boolean follows(String from, String to) {
        synchronized (backend.model) {
            return backend.model.follows.stream().anyMatch(f -> f[0].equals(from) && f[1].equals(to));
        }
    }

    @Test
    public void authorsHomeListsPostsAndFollowsAndUnfollows() throws Exception {
        logInAs("13800000001", "123456");
        PostDetailActivity post = PostDetailTest.open("p7");
        waitFor(() -> post.postDetail != null);
        idle();
        post.findViewById(R.id.post_detail_header_iv_avatar).performClick();
        // Only created, not started, so the user carried in the intent can be captured before the
        // screen loads a fresh profile.
        ActivityController<UserHomeActivity> opened = Robolectric.buildActivity(UserHomeActivity.class, shadowOf(post).getNextStartedActivity()).create();
        UserInfo author = opened.get().user;
        UserHomeActivity home = opened.start().postCreate(null).resume().visible().get();
        // A different user object means the profile fetched from the backend has replaced the one
        // from the intent.
        waitFor(() -> home.postAdapter.getCount() > 0 && home.user != author); // the posts and the fresh profile
        assertEquals("旅行爸爸", text(home, R.id.title_tv_title));
        assertEquals("Lv.4", text(home, R.id.user_home_tv_level));
        assertEquals("宝宝第一次露营记", home.postAdapter.getItem(0).getTitle());
        assertEquals(View.GONE, home.findViewById(R.id.title_pb_loading).getVisibility());

        home.findViewById(R.id.user_home_tv_follow).performClick();
        assertEquals("已关注", text(home, R.id.user_home_tv_follow));
        // The follower count moves from 0 to 1 right away, ahead of the backend follow that is
        // awaited next.
        assertEquals("粉丝\n1", text(home, R.id.user_home_tv_follower_count));
        waitFor(() -> follows("u1", "u5"));
        home.findViewById(R.id.user_home_tv_follow).performClick();
        assertEquals("关注", text(home, R.id.user_home_tv_follow));
        assertEquals("粉丝\n0", text(home, R.id.user_home_tv_follower_count));
        waitFor(() -> !follows("u1", "u5"));
    }

    @Test
    public void customersHomeListsTheirProducts() throws Exception {
        // Gives u5 a paid order for pr2 so u5 appears among the product's customers.
        ProductTest.paidOrder(backend.model, "u5", "pr2");
        ProductDetailActivity product = ProductTest.detail("pr2");
        ViewGroup customers = (ViewGroup) product.findViewById(R.id.product_detail_header_ll_customer);
        waitFor(() -> customers.getChildCount() > 0);
        customers.getChildAt(0).performClick();
        UserHomeActivity home = start(UserHomeActivity.class, shadowOf(product).getNextStartedActivity());
        waitFor(() -> "旅行爸爸".equals(text(home, R.id.title_tv_title)));
        // Switches the home from the user's posts to the user's products.
        home.findViewById(R.id.user_home_rb_user_products).performClick();
        waitFor(() -> home.productAdapter.getCount() > 0);
        assertEquals("亲子绘本阅读会", home.productAdapter.getItem(0).getTitle());
        assertEquals(View.GONE, home.findViewById(R.id.title_pb_loading).getVisibility());
    }

    @Test
    public void listsFollowingAndFollowersEachOpeningTheirHome() throws Exception {
        backend.model.follows.add(new String[] {"u1", "u5"});
        backend.model.follows.add(new String[] {"u2", "u1"});
        logInAs("13800000001", "123456");
        // userId selects whose following and followers are listed.
        Intent open = new Intent(App.getContext(), FriendsActivity.class).putExtra("userId", "u1");
        FriendsActivity friends = start(FriendsActivity.class, open);
        // Tab 0 lists the user u1 follows (u5) and tab 1 the user who follows u1 (u2), under these
        // names.
        String[] expected = {"旅行爸爸", "风车小编"};
        for (int tab = 0; tab < 2; tab++) {
            ((ViewGroup) friends.findViewById(R.id.tab_tl_tab)).getChildAt(tab).performClick();
            UserListFragment page = page(friends, R.id.tab_pager_tab, tab);
            waitFor(() -> page.adapter.getCount() > 0);
            // Lets a frame pass so the list has child views for the name check and the click.
            frame();
            ListView list = page.listView.getRefreshableView();
            assertEquals(1, page.adapter.getCount());
            assertEquals(expected[tab], text(list.getChildAt(list.getHeaderViewsCount()), R.id.user_item_tv_name));
            list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
            Intent next = shadowOf(friends).getNextStartedActivity();
            assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(expected[tab], ((UserInfo) next.getSerializableExtra("userInfo")).getName());
        }
        assertEquals("我关注的", text(friends.findViewById(R.id.tab_tl_tab), R.id.tab_line_tv_title));
    }
}
