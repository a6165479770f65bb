package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.server.Model;

import java.util.ArrayList;
import java.time.LocalDate;

import org.junit.Test;

/** The message lists, and the unread state a push sets. */
public class MessageTest extends BackendTest {

    /**
     * Gives "ShortName value". For example, .activity.PostDetailActivity with postId p7 gives
     * "PostDetailActivity p7". A UserInfo extra is reduced to its user id.
     */
    private static String next(Activity from, String extra) {
        Intent next = shadowOf(from).getNextStartedActivity();
        Object value = next.getExtras().get(extra);
        return next.getComponent().getShortClassName().replace(".activity.", "") + " "
                + (value instanceof UserInfo ? ((UserInfo) value).getUserId() : value);
    }

    /** the tip on the 我 tab's indicator */
    private static View meTabTip(Activity main) {
        // Finds the tab by its label 我, then the tip in the same parent. Returns null if no tab
        // label matches.
        ArrayList<View> names = new ArrayList<View>();
        main.getWindow().getDecorView().findViewsWithText(names, "我", View.FIND_VIEWS_WITH_TEXT);
        for (View name : names) {
            if (name.getId() == R.id.tab_tv_name) {
                return ((View) name.getParent()).findViewById(R.id.tab_iv_tip);
            }
        }
        return null;
    }

    /** an unread interactive message to u1 */
    private void message(int businessType, String key, String value) {
        // The id is built from businessType, so each type can be used only once per test.
        Model.Message g = new Model.Message();
        g.id = "m" + businessType;
        g.userId = "u1";
        g.messageType = 1;
        g.messageBusinessType = businessType;
        g.content = "消息" + businessType;
        // Type 1 has no id of its own. The test expects it to open the sender's home, u5.
        g.sourceId = "u5";
        g.name = "旅行爸爸";
        g.createTime = backend.model.now();
        g.businessData.put(key, value);
        backend.model.messages.add(g);
    }

    @Test
    public void interactiveMessagesOpenWhatTheyPointAtAndAreMarkedRead() throws Exception {
        // The rows come back in reverse order of adding, so row 0 is 消息1 and the clicks below run
        // from type 1 to type 20.
        message(20, "url", "http://www.app-home.example/page");
        message(15, "id", "pr1");
        message(14, "id", "o1");
        message(3, "id", "p7");
        message(1, "id", null);
        logInAs("13800000001", "123456");
        MessageActivity messages = start(MessageActivity.class, null);
        waitFor(() -> messages.adapter.getCount() == 5);
        // Lays the rows out. getChildAt returns nothing until the list has been laid out.
        frame();
        ListView list = messages.listView.getRefreshableView();
        int first = list.getHeaderViewsCount();
        View row = list.getChildAt(first);
        assertEquals("消息1", text(row, R.id.message_item_tv_content));
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_item_view_read).getVisibility());
        String[] opens = {"UserHomeActivity userInfo u5", "PostDetailActivity postId p7", "OrderDetailActivity orderNo o1",
                "ProductDetailActivity product_id pr1", "BannerWebInfoActivity url http://www.app-home.example/page"};
        for (int i = 0; i < opens.length; i++) {
            list.performItemClick(list.getChildAt(first + i), first + i, 0);
            String[] expected = opens[i].split(" ");
            // Each entry is "Activity extraKey value". Only the activity and value are compared,
            // with the key used to read the extra.
            assertEquals(expected[0] + " " + expected[2], next(messages, expected[1]));
        }
        // A clicked row hides its marker as INVISIBLE. After a reload, a read row comes back GONE,
        // which shows that the backend stored the read state.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.message_item_view_read).getVisibility());

        MessageActivity again = start(MessageActivity.class, null);
        waitFor(() -> again.adapter.getCount() == 5);
        frame();
        ListView list2 = again.listView.getRefreshableView();
        assertEquals(View.GONE, list2.getChildAt(first).findViewById(R.id.message_item_view_read).getVisibility());
    }

    @Test
    public void readAllMarksEveryShownMessageRead() throws Exception {
        message(3, "id", "p7");
        message(1, "id", null);
        logInAs("13800000001", "123456");
        MessageActivity messages = start(MessageActivity.class, null);
        waitFor(() -> messages.adapter.getCount() == 2);
        messages.findViewById(R.id.message_tv_read_all).performClick();
        frame();
        ListView list = messages.listView.getRefreshableView();
        for (int i = 0; i < 2; i++) {
            assertEquals(View.GONE, list.getChildAt(list.getHeaderViewsCount() + i).findViewById(R.id.message_item_view_read).getVisibility());
        }
    }

    @Test
    public void systemAndFengchecheMessagesOpenTheirTargets() throws Exception {
        logInAs("13800000001", "123456");
        MessageSystemActivity system = start(MessageSystemActivity.class, null);
        // The seed holds one system message and one 风车 message.
        waitFor(() -> system.adapter.getCount() == 1);
        frame();
        ListView list = system.listView.getRefreshableView();
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("夏日玩水专题上线啦，快来看看吧！", text(row, R.id.message_fengcheche_item_tv_content));
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        assertEquals("PostDetailActivity p3", next(system, "postId"));

        MessageFengchecheActivity fengche = start(MessageFengchecheActivity.class, null);
        waitFor(() -> fengche.adapter.getCount() == 1);
        ListView list2 = fengche.listView.getRefreshableView();
        list2.performItemClick(null, list2.getHeaderViewsCount(), 0);
        assertEquals("ProductDetailActivity pr1", next(fengche, "product_id"));
    }

    @Test
    public void aPushShowsTheUnreadTipUntilTheMessagesAreRead() throws Exception {
        backend.model.find(backend.model.users, "u1").signInDate = LocalDate.now().toString();
        logInAs("13800000001", "123456");
        MainActivity main = mainTab(3);
        View me = main.getSupportFragmentManager().findFragmentByTag("我").getView();
        View meTip = me.findViewById(R.id.user_home_view_message_tip);
        View tabTip = meTabTip(main);
        assertEquals(View.GONE, meTip.getVisibility());
        assertEquals(View.GONE, tabTip.getVisibility());

        // the push service delivers a message (seed: one unread system and one unread 风车 message)
        main.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(main.getPackageName()));
        waitFor(() -> meTip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tabTip.getVisibility());

        me.findViewById(R.id.user_home_iv_message).performClick();
        MessageActivity messages = start(MessageActivity.class, shadowOf(main).getNextStartedActivity());
        frame();
        View systemDot = messages.findViewById(R.id.message_iv_system);
        View fengcheDot = messages.findViewById(R.id.message_iv_fengcheche);
        assertEquals(View.VISIBLE, systemDot.getVisibility());
        assertEquals(View.VISIBLE, fengcheDot.getVisibility());

        messages.findViewById(R.id.message_view_system).performClick();
        start(MessageSystemActivity.class, shadowOf(messages).getNextStartedActivity());
        waitFor(() -> systemDot.getVisibility() == View.GONE);
        // The 我 tip stays on while the 风车 message is unread. It goes only once both kinds are
        // read.
        assertEquals(View.VISIBLE, meTip.getVisibility());
        messages.findViewById(R.id.message_view_fengcheche).performClick();
        start(MessageFengchecheActivity.class, shadowOf(messages).getNextStartedActivity());
        waitFor(() -> fengcheDot.getVisibility() == View.GONE);
        assertEquals(View.GONE, meTip.getVisibility());
        assertEquals(View.GONE, tabTip.getVisibility());
    }
}
