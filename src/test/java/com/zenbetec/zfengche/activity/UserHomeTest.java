/*
 * Checks the 我 tab logged out and logged in: its labels, the screens its entries open,
 * pull-to-refresh, changing the background picture, daily sign-in and the user's own posts. meTab
 * opens the tab and waits for the profile answer, clickOpens taps a view and checks which activity
 * the tap queued, and pull fakes a finger drag. The main field is set by meTab and read by
 * clickOpens and the tests, so meTab must run before them.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.UserInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.LocalDate;
import java.time.Period;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The 我 tab, daily sign-in, my posts. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserHomeTest extends BackendTest {

    private MainActivity main;

    /** the 我 tab of the main screen, once its profile request (when logged in) is answered */
    private View meTab() throws InterruptedException {
        // When logged in, this waits until App holds a different user object, which shows the
        // profile request was answered; when logged out there is nothing to wait for.
        UserInfo stored = App.getUserInfo();
        main = mainTab(3);
        waitFor(() -> stored == null || App.getUserInfo() != stored);
        // The tab's fragment is looked up by its tag 我.
        return main.getSupportFragmentManager().findFragmentByTag("我").getView();
    }

    private Intent clickOpens(View root, int id, String screen) {
        root.findViewById(id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The short class name has its ".activity." prefix removed, so ".activity.LoginActivity"
        // is compared as LoginActivity.
        assertEquals(screen, next.getComponent().getShortClassName().replace(".activity.", ""));
        return next;
    }

    /** a pull on the 我 tab's refresh frame; its animations take no time, as the test clock stands still */
    private static void pull(PtrFrameLayout v) {
        // Closing and loading times are set to zero because the test clock does not move, so the
        // frame can finish refreshing.
        v.setDurationToClose(0);
        v.setDurationToCloseHeader(0);
        v.setLoadingMinTime(0);
        long t = SystemClock.uptimeMillis();
        // The drag goes down at y 10, moves through 60 and 300 to 600 and lifts at 600, with each
        // event 20 ms after the last, 590 px in all.
        float[] ys = {10, 60, 300, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
            // Idling after each event lets the frame's posted work run before the next touch.
            idle();
        }
    }

    @Test
    public void loggedOutOffersLogin() throws Exception {
        View me = meTab();
        assertEquals("点击登录", text(me, R.id.user_home_tv_login_info));
        assertEquals(View.GONE, me.findViewById(R.id.user_home_tv_level).getVisibility());
        clickOpens(me, R.id.user_home_tv_login_info, "LoginActivity");
        clickOpens(me, R.id.user_home_tv_order, "LoginActivity");
    }

    @Test
    public void loggedInShowsProfileEntriesAndPullRefreshes() throws Exception {
        logInAs("13800000001", "123456");
        View me = meTab();
        assertEquals("测试妈妈", text(me, R.id.title_tv_title));
        assertEquals("上海", text(me, R.id.user_home_tv_city_name));
        // The expected age is computed from today's date, so the assertion keeps holding in later
        // years.
        int age = Period.between(LocalDate.parse("2021-05-20"), LocalDate.now()).getYears();
        assertEquals("宝贝" + age + "岁", text(me, R.id.user_home_tv_child_age));
        assertEquals("Lv.1", text(me, R.id.user_home_tv_level));
        // The vendor entry stays hidden for this account.
        assertEquals(View.GONE, me.findViewById(R.id.user_home_tv_vendor).getVisibility());
        clickOpens(me, R.id.user_home_iv_message, "MessageActivity");
        assertEquals("u1", clickOpens(me, R.id.user_home_tv_follower_count, "FriendsActivity").getStringExtra("userId"));
        clickOpens(me, R.id.user_home_tv_level, "LevelActivity");
        clickOpens(me, R.id.user_home_tv_dynamic, "DynamicActivity");
        clickOpens(me, R.id.user_home_tv_order, "OrderListActivity");
        clickOpens(me, R.id.user_home_tv_favorite, "FavoriteActivity");
        clickOpens(me, R.id.user_home_tv_setting, "SettingActivity");

        // A follow of u1 and a score of 60 are put into the model after the tab has loaded, so
        // only a refresh can show one follower and level 2.
        backend.model.follows.add(new String[] {"u5", "u1"});
        backend.model.find(backend.model.users, "u1").scoreRemain = 60;
        pull((PtrFrameLayout) me.findViewById(R.id.user_home_ptr_frame));
        waitFor(() -> "粉丝\n1".equals(text(me, R.id.user_home_tv_follower_count)));
        assertEquals("Lv.2", text(me, R.id.user_home_tv_level));
    }

    @Test
    public void changesTheBackgroundPicture() throws Exception {
        logInAs("13800000001", "123456");
        View me = meTab();
        me.findViewById(R.id.user_home_uv_bg).performClick();
        // The key stored for u1 has to start with image/80x40/, matching the size passed to photo,
        // and the file has to be in the backend.
        choose(0);
        photo(main, 80, 40);
        waitFor(() -> App.getUserInfo().getBackground() != null);
        String key = backend.model.find(backend.model.users, "u1").background;
        // App holds the full URL: the image_url resource followed by the stored key.
        assertEquals(main.getString(R.string.image_url) + key, App.getUserInfo().getBackground());
        assertTrue(key.startsWith("image/80x40/") && backend.model.files.containsKey(key));
    }

    @Test
    public void signsInOncePerDay() throws Exception {
        logInAs("13800000001", "123456");
        View me = meTab();
        assertEquals(View.VISIBLE, me.findViewById(R.id.user_home_view_sign_tip).getVisibility());
        me.findViewById(R.id.user_home_iv_sign_in).performClick();
        waitFor(() -> !App.getUserInfo().isCanSignIn());
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        // The reward animation is the last view added to the content frame.
        ImageView award = (ImageView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(R.drawable.qiandao_grades_gif_icon, shadowOf(award.getDrawable()).getCreatedFromResId());
        // After signing in, the score is 32 both in App and in the backend.
        assertEquals(32, App.getUserInfo().getScoreRemain());
        assertEquals(32, backend.model.find(backend.model.users, "u1").scoreRemain);
        assertEquals(View.GONE, me.findViewById(R.id.user_home_view_sign_tip).getVisibility());

        // The second tap shows the refusal toast as soon as the click returns, because the local
        // flag is already off.
        me.findViewById(R.id.user_home_iv_sign_in).performClick();
        assertEquals("今天你已经签到了，明天再来哦", ShadowToast.getTextOfLatestToast());
        // signed in elsewhere today: the backend refuses
        App.getUserInfo().setCanSignIn(true);
        // After the flag is forced back, the toast is reset so the wait below can only see a toast
        // from the backend's refusal.
        ShadowToast.reset();
        me.findViewById(R.id.user_home_iv_sign_in).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("今天你已经签到了，明天再来哦", ShadowToast.getTextOfLatestToast());
        // The refused sign-in leaves the backend score at 32.
        assertEquals(32, backend.model.find(backend.model.users, "u1").scoreRemain);
    }

    @Test
    public void myPostsListTheUsersPostsAndOpenThem() throws Exception {
        logInAs("13800000005", "123456");
        DynamicActivity dynamic = start(DynamicActivity.class, null);
        PostListFragment mine = page(dynamic, R.id.tab_pager_tab, 0);
        waitFor(() -> mine.adapter.getCount() > 0);
        ListView list = mine.listView.getRefreshableView();
        // A frame is drawn first so the list has laid-out children for getChildAt to read.
        frame();
        assertEquals(1, mine.adapter.getCount());
        assertEquals("宝宝第一次露营记", text(list.getChildAt(list.getHeaderViewsCount()), R.id.favorite_post_tv_title));
        // The first row after the headers opens post p7.
        list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(dynamic).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p7", detail.getStringExtra("postId"));
    }
}
