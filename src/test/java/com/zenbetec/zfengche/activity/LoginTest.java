/*
 * Exercises login, third-party sign-in, registration and password reset against the backend model
 * kept by BackendTest. submit fills phone and password in LoginActivity and clicks login; withCode
 * drives RegisterActivity until the SMS code, read back from the model, is typed in. The tests
 * then check the current user in App, the copy saved in shared preferences, what the 我 tab shows,
 * the toasts of refused requests, the code button's countdown and the encrypted password the
 * backend stores.
 */
package com.zenbetec.zfengche.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.UserInfo;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.util.EncryptUtil;

/** Log in with phone and password (shown on the 我 tab), register, reset a password. */
public class LoginTest extends BackendTest {

    /**
     * intent may be null; nothing is awaited here, so callers wait for the outcome themselves.
     */
    private static LoginActivity submit(Intent intent, String phone, String password) {
        LoginActivity a = start(LoginActivity.class, intent);
        type(a, R.id.login_et_phone_number, phone);
        type(a, R.id.login_et_pwd, password);
        a.findViewById(R.id.login_btn_login).performClick();
        return a;
    }

    /** opens the register screen with intent, has a code sent to phone and types it in */
    private RegisterActivity withCode(Intent intent, String phone) throws InterruptedException {
        RegisterActivity r = start(RegisterActivity.class, intent);
        type(r, R.id.register_et_phone, phone);
        r.findViewById(R.id.register_btn_get_verification_code).performClick();
        // The code exists in the model only after the backend has answered, which the success
        // toast signals, so smsCode is read after this wait.
        waitFor(() -> "获取验证码成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(r, R.id.register_et_verification_code, backend.model.smsCode(phone));
        return r;
    }

    @Test
    public void logsInWithPhoneAndPasswordFromTheMeTab() throws Exception {
        MainActivity main = mainTab(3);
        TextView info = main.findViewById(R.id.user_home_tv_login_info);
        TextView title = main.findViewById(R.id.title_tv_title);
        assertEquals("点击登录", info.getText().toString());
        // Before login the title is hidden and the info text asks for a login; after login the two
        // swap, as checked below.
        assertEquals(View.GONE, title.getVisibility());

        info.performClick();
        // The intent started by tapping the info is replayed into submit, so the login screen runs
        // exactly as the tab launched it.
        LoginActivity a = submit(shadowOf(main).getNextStartedActivity(), "13800000001", "123456");
        waitFor(() -> "测试妈妈".equals(title.getText().toString()));
        assertEquals(backend.model.userByPhone("13800000001").id, App.getCurrentUserId());
        // The user is stored as JSON under userInfo in the zfengche preferences; parsing it with
        // Gson checks that it belongs to the current user.
        String saved = a.getSharedPreferences("zfengche", Context.MODE_PRIVATE).getString("userInfo", null);
        assertEquals(App.getCurrentUserId(), new Gson().fromJson(saved, UserInfo.class).getUserId());
        assertTrue(a.isFinishing());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.GONE, info.getVisibility());
        assertEquals("上海", text(main, R.id.user_home_tv_city_name));
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() throws Exception {
        LoginActivity a = submit(null, "13800000001", "000000");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login leaves no user in App and keeps the login screen open.
        assertNull(App.getUserInfo());
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeSending() {
        LoginActivity a = submit(null, "", "123456");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // loginRequest stays null because the empty phone is rejected before any request is made.
        assertNull(a.loginRequest);
    }

    @Test
    public void signsInWithWeixinQqAndWeibo() throws Exception {
        // The arrays line up by index: the button, the name the backend gives that sign-in and its
        // source number, e.g. index 0 is the Weixin button with source 3.
        int[] buttons = {R.id.login_tv_weixin, R.id.login_tv_qq, R.id.login_tv_weibo};
        String[] names = {"微信用户", "QQ用户", "微博用户"};
        int[] sources = {3, 1, 2};
        for (int i = 0; i < 3; i++) {
            // Clearing the user first makes the waitFor below see this round's sign-in rather than
            // the previous one.
            App.setUserInfo(null);
            LoginActivity a = start(LoginActivity.class, null);
            a.findViewById(buttons[i]).performClick();
            waitFor(() -> App.getUserInfo() != null);
            assertEquals(names[i], App.getUserInfo().getName());
            assertEquals(sources[i], App.getUserInfo().getSource());
            // The source is checked both in App and in the backend's user record.
            assertEquals(sources[i], backend.model.find(backend.model.users, App.getCurrentUserId()).source);
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void registersFromTheMeTabAndComesBackLoggedIn() throws Exception {
        MainActivity main = mainTab(3);
        main.findViewById(R.id.user_home_tv_login_info).performClick();
        LoginActivity login = start(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        login.findViewById(R.id.login_tv_register).performClick();
        // Register is started for a result with request code 1147; login finishes only once that
        // result comes back.
        ShadowActivity.IntentForResult register = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1147, register.requestCode);

        RegisterActivity r = withCode(register.intent, "13900000002");
        Button code = r.findViewById(R.id.register_btn_get_verification_code);
        // After one second the button shows a remaining count in the fifties and is disabled;
        // after another 60 seconds the countdown has ended and it is enabled again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(code.getText().toString(), code.getText().toString().matches("5\\ds后重新获取"));
        assertFalse(code.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());

        type(r, R.id.register_et_pwd, "abc123");
        r.findViewById(R.id.register_btn_register).performClick();
        TextView title = main.findViewById(R.id.title_tv_title);
        // The expected name 用户0002 matches the last four digits of the new phone.
        waitFor(() -> "用户0002".equals(title.getText().toString()));
        assertEquals(backend.model.userByPhone("13900000002").id, App.getCurrentUserId());
        // The backend keeps EncryptUtil.encrypt of the typed password, not the password itself.
        assertEquals(EncryptUtil.encrypt("abc123"), backend.model.userByPhone("13900000002").password);
        assertEquals(UserInfoActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        // The result is not passed between activities here, so the register screen's result code
        // is fed back to login by hand; login then finishes.
        shadowOf(login).receiveResult(register.intent, shadowOf(r).getResultCode(), null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registeredPhoneGetsNoCode() throws Exception {
        RegisterActivity r = start(RegisterActivity.class, null);
        type(r, R.id.register_et_phone, "13800000001");
        r.findViewById(R.id.register_btn_get_verification_code).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您的手机已经注册过，请直接登录。", ShadowToast.getTextOfLatestToast());
        // No countdown starts for a registered phone, so the button stays enabled and the model
        // holds no code for it.
        assertTrue(r.getCodeButton.isEnabled());
        assertNull(backend.model.smsCode("13800000001"));
    }

    @Test
    public void resetsTheForgottenPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.login_tv_forget_pwd).performClick();
        RegisterActivity r = withCode(shadowOf(login).getNextStartedActivity(), "13800000001");
        // Opened from the forget link, the same RegisterActivity works in reset mode, which its
        // button text shows.
        assertEquals("找回密码", text(r, R.id.register_btn_register));
        type(r, R.id.register_et_pwd, "654321");
        r.findViewById(R.id.register_btn_register).performClick();
        waitFor(r::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(EncryptUtil.encrypt("654321"), backend.model.userByPhone("13800000001").password);
    }
}
