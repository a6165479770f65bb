package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.util.EncryptUtil;

/** Issue 2: log in with phone and password, register, reset a password. */
public class LoginTest extends BackendTest {

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private LoginActivity logIn(String phone, String password) throws InterruptedException {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_et_phone_number, phone);
        type(a, R.id.login_et_pwd, password);
        a.findViewById(R.id.login_btn_login).performClick();
        waitFor(() -> App.getUserInfo() != null);
        return a;
    }

    /** opens the register screen in the given mode, has a code sent to phone and types it in */
    private RegisterActivity withCode(int statusCode, String phone) throws InterruptedException {
        Intent intent = new Intent(App.getContext(), RegisterActivity.class).putExtra("statusCode", statusCode);
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(r, R.id.register_et_phone, phone);
        r.findViewById(R.id.register_btn_get_verification_code).performClick();
        waitFor(() -> "获取验证码成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(r, R.id.register_et_verification_code, backend.model.smsCode(phone));
        return r;
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        LoginActivity a = logIn("13800000001", "123456");
        assertEquals(backend.model.userByPhone("13800000001").id, App.getCurrentUserId());
        assertEquals("测试妈妈", App.getUserInfo().getName());
        String saved = a.getSharedPreferences("zfengche", Context.MODE_PRIVATE).getString("userInfo", null);
        assertEquals(App.getCurrentUserId(), new Gson().fromJson(saved, UserInfo.class).getUserId());
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeSending() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_et_phone_number, "");
        a.findViewById(R.id.login_btn_login).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(a.loginRequest);
    }

    @Test
    public void registersThenLogsInWithTheNewPhone() throws Exception {
        RegisterActivity r = withCode(0, "13900000002");
        type(r, R.id.register_et_pwd, "abc123");
        r.findViewById(R.id.register_btn_register).performClick();
        waitFor(() -> App.getUserInfo() != null);
        assertEquals(UserInfoActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());

        App.setUserInfo(null);
        logIn("13900000002", "abc123");
        assertEquals(backend.model.userByPhone("13900000002").id, App.getCurrentUserId());
    }

    @Test
    public void resetsThePassword() throws Exception {
        RegisterActivity r = withCode(1, "13800000001");
        type(r, R.id.register_et_pwd, "654321");
        r.findViewById(R.id.register_btn_register).performClick();
        waitFor(r::isFinishing);
        assertEquals(EncryptUtil.encrypt("654321"), backend.model.userByPhone("13800000001").password);
    }
}
