/*
 * Checks logging out from the 我 tab, and each entry of the settings screen, against the backend
 * model, shared preferences and log lines. Push, feedback and share calls are seen as messages
 * logged under fixed tags, and lastLog returns the newest message for a tag.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.util.ImageLoader;

/** Log out, and the settings screen: push switch, cache, update check, feedback, share. */
public class SettingsTest extends BackendTest {

    /**
     * This returns null when nothing was logged under the tag, so an assertEquals against an
     * expected message fails cleanly instead of throwing on an empty list.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void logsOutFromTheMeTab() throws Exception {
        logInAs("13800000001", "123456");
        MainActivity main = mainTab(3);
        TextView title = main.findViewById(R.id.title_tv_title);
        assertEquals("测试妈妈", title.getText().toString());
        main.findViewById(R.id.user_home_tv_setting).performClick();
        // The settings screen is started from the intent its tap queued, since the shadow only
        // records started activities.
        SettingActivity s = start(SettingActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("当前使用手机号码登录", text(s, R.id.setting_tv_login_type));

        s.findViewById(R.id.setting_tv_exit).performClick();
        confirm();
        // Log-out only runs after the confirmation, and the screen finishing marks its end.
        waitFor(s::isFinishing);
        // Log-out must clear the user held in App, the stored "userInfo" preference, the push
        // registration and the u1 session on the backend.
        assertNull(App.getUserInfo());
        assertNull(s.getSharedPreferences("zfengche", 0).getString("userInfo", null));
        assertEquals("unregisterPush", lastLog("MiPushClient"));
        assertFalse(backend.model.sessions.containsValue("u1"));
        // idle() lets the main screen refresh its 我 tab before the logged-out login text and the
        // hidden title are checked.
        idle();
        assertEquals("点击登录", text(main, R.id.user_home_tv_login_info));
        assertEquals(View.GONE, title.getVisibility());
    }

    @Test
    public void pushCacheUpdateFeedbackAndShare() throws Exception {
        logInAs("13800000001", "123456");
        // The image cache is emptied and a 2048-byte file is written under external storage, so
        // the cache size shown later starts near 2 KB.
        ImageLoader.clearCache();
        File saved = new File(Environment.getExternalStorageDirectory(), "xueshaqu/image/saved.jpg");
        saved.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved)) {
            out.write(new byte[2048]);
        }
        SettingActivity s = start(SettingActivity.class, null);
        SharedPreferences prefs = s.getSharedPreferences("zfengche", 0);

        ImageView push = s.findViewById(R.id.setting_iv_message);
        push.performClick();
        // The default true means this passes only if the click wrote isPush as false; a missing
        // key would fail.
        assertFalse(prefs.getBoolean("isPush", true));
        assertEquals(R.drawable.setting_close_grey_icon, shadowOf(push.getDrawable()).getCreatedFromResId());
        assertEquals("unregisterPush", lastLog("MiPushClient"));
        push.performClick();
        // Here the default is false, so the second click must have written true.
        assertTrue(prefs.getBoolean("isPush", false));
        assertEquals(R.drawable.setting_open_green_icon, shadowOf(push.getDrawable()).getCreatedFromResId());
        assertEquals("setAlias " + App.getCurrentUserId(), lastLog("MiPushClient"));

        String size = text(s, R.id.setting_tv_cache);
        assertTrue(size, size.startsWith("2.") && size.endsWith("K")); // the 2 KB file, with whatever the image cache holds
        s.findViewById(R.id.setting_ll_cache).performClick();
        confirm();
        waitFor(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, the size reads 0.00B and the seeded file is deleted.
        assertEquals("0.00B", text(s, R.id.setting_tv_cache));
        assertFalse(saved.exists());

        s.findViewById(R.id.setting_ll_update).performClick();
        // The update check answers asynchronously, so the result toast is waited for rather than
        // read at once.
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        s.findViewById(R.id.setting_ll_feedback).performClick();
        // Feedback and share report themselves only as log lines, so the last message under each
        // tag is what gets checked.
        assertEquals("startFeedbackActivity", lastLog("FeedbackAgent"));

        s.findViewById(R.id.setting_ll_share).performClick();
        assertEquals("share 向你推荐一个App:小灯塔", lastLog("ShareAction"));
    }
}
