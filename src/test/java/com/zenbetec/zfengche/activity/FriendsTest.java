package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.server.Model;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Issue 12, jobs 3 and 4: another user's home, following and followers. */
public class FriendsTest extends BackendTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** lets a frame pass, so lists lay out their rows */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private boolean follows(String from, String to) {
        synchronized (backend.model) {
            return backend.model.follows.stream().anyMatch(f -> f[0].equals(from) && f[1].equals(to));
        }
    }

    @Test
    public void authorsHomeListsPostsAndFollowsAndUnfollows() throws Exception {
        logInAs("13800000001", "123456");
        Intent open = new Intent(App.getContext(), PostDetailActivity.class).putExtra("postId", "p7");
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, open).setup().get();
        waitFor(() -> post.postDetail != null);
        idle();
        post.findViewById(R.id.post_detail_header_iv_avatar).performClick();
        ActivityController<UserHomeActivity> opened = Robolectric.buildActivity(UserHomeActivity.class, shadowOf(post).getNextStartedActivity()).create();
        UserInfo author = opened.get().user;
        UserHomeActivity home = opened.start().postCreate(null).resume().visible().get();
        waitFor(() -> home.postAdapter.getCount() > 0 && home.user != author); // the posts and the fresh profile
        assertEquals("旅行爸爸", text(home, R.id.title_tv_title));
        assertEquals("Lv.4", text(home, R.id.user_home_tv_level));
        assertEquals("宝宝第一次露营记", home.postAdapter.getItem(0).getTitle());

        home.findViewById(R.id.user_home_tv_follow).performClick();
        assertEquals("已关注", text(home, R.id.user_home_tv_follow));
        assertEquals("粉丝\n1", text(home, R.id.user_home_tv_follower_count));
        waitFor(() -> follows("u1", "u5"));
        home.findViewById(R.id.user_home_tv_follow).performClick();
        assertEquals("关注", text(home, R.id.user_home_tv_follow));
        assertEquals("粉丝\n0", text(home, R.id.user_home_tv_follower_count));
        waitFor(() -> !follows("u1", "u5"));
    }

    @Test
    public void customersHomeListsTheirProducts() throws Exception {
        Model.Order paid = new Model.Order();
        paid.id = "o1";
        paid.userId = "u5";
        paid.productId = "pr2";
        paid.orderStatus = 1;
        paid.gmtPayment = backend.model.now();
        backend.model.orders.add(paid);
        Intent open = new Intent(App.getContext(), ProductDetailActivity.class).putExtra("product_id", "pr2");
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, open).setup().get();
        ViewGroup customers = (ViewGroup) product.findViewById(R.id.product_detail_header_ll_customer);
        waitFor(() -> customers.getChildCount() > 0);
        customers.getChildAt(0).performClick();
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        waitFor(() -> "旅行爸爸".equals(text(home, R.id.title_tv_title)));
        home.findViewById(R.id.user_home_rb_user_products).performClick();
        waitFor(() -> home.productAdapter.getCount() > 0);
        assertEquals("亲子绘本阅读会", home.productAdapter.getItem(0).getTitle());
    }

    @Test
    public void listsFollowingAndFollowersEachOpeningTheirHome() throws Exception {
        backend.model.follows.add(new String[] {"u1", "u5"});
        backend.model.follows.add(new String[] {"u2", "u1"});
        logInAs("13800000001", "123456");
        Intent open = new Intent(App.getContext(), FriendsActivity.class).putExtra("userId", "u1");
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class, open).setup().get();
        String[] expected = {"旅行爸爸", "风车小编"};
        for (int tab = 0; tab < 2; tab++) {
            ((ViewGroup) friends.findViewById(R.id.tab_tl_tab)).getChildAt(tab).performClick();
            UserListFragment page = (UserListFragment) friends.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.tab_pager_tab + ":" + tab);
            waitFor(() -> page.adapter.getCount() > 0);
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
