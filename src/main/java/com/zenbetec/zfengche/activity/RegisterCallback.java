/*
 * Handles the registration response for RegisterActivity. The register button stays disabled from
 * onStart to onFinish, and onFinish also hides progress. On server code 0, handleData stamps the
 * new user with today's date and sets it as signed in. It then makes the user App's current user,
 * calls MiPushClient.d with the user id, saves the account and user JSON to preferences, and
 * broadcasts a user change. Last, it opens UserInfoActivity with "first" set and finishes with
 * RESULT_OK.
 */
package com.zenbetec.zfengche.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.util.PreferenceStore;
import app.util.TimeUtils;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.entry.UserInfoContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Calendar;

class RegisterCallback extends JsonResponseHandler<UserInfoContentInfo> {

    /**
     * The account the user registered with, saved under last_login_user on success.
     */
    private final String account;
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity, Context context, Class<UserInfoContentInfo> cls, String account){
        super(context ,cls);
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.registerButton.setEnabled(false);
    }

    @Override
    public void handleData(UserInfoContentInfo data) {
        int code = data.getCode();
        if (code == 0){
            UserInfo userInfo = data.getData();
            userInfo.setLastUseDate(TimeUtils.formatDateDash(Calendar.getInstance()));
            userInfo.setCanSignIn(true);
            App.setUserInfo(userInfo);
            MiPushClient.d(activity.activity, data.getData().getUserId(), null);
            PreferenceStore preferenceStore = new PreferenceStore(activity.activity);
            preferenceStore.putString("last_login_user", account);
            // Serialised from App.getUserInfo() after setUserInfo, so the stored JSON includes the
            // date and sign-in flag set just above.
            preferenceStore.putString("userInfo", new GsonBuilder().create().toJson(App.getUserInfo()));
            activity.sendBroadcast(new Intent(UserHomeFragment.CHANGE_USER_ACTION));
            //打开用户资料填写页面
            Intent userInfoIntent = new Intent(activity.activity, UserInfoActivity.class);
            userInfoIntent.putExtra("first", true);
            activity.startActivity(userInfoIntent);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideProgress();
        activity.registerButton.setEnabled(true);
    }
}
