/*
 * Handles the logout response for SettingActivity. onStart shows a loading view and onFinish hides
 * it. On a parsed response, handleData calls MiPushClient.h, clears App's user, hides the logout
 * and login-type views, broadcasts CHANGE_USER_ACTION and closes the settings screen.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.xiaomi.mipush.sdk.MiPushClient;

class LogoutCallback extends JsonResponseHandler<TextContentInfo> {
    final SettingActivity activity;

    LogoutCallback(SettingActivity activity, Context context, Class<TextContentInfo> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void handleData(TextContentInfo data) {
        MiPushClient.h(activity.activity);
        // Null marks that nobody is logged in; TopicListFragment, for one, checks
        // App.getUserInfo() != null before allowing a new post.
        App.setUserInfo(null);
        activity.exitView.setVisibility(View.GONE);
        activity.loginTypeView.setVisibility(View.GONE);
        //注销登录成功，发送用户变更广播
        Intent intent = new Intent();
        intent.setAction(UserHomeFragment.CHANGE_USER_ACTION);
        activity.sendBroadcast(intent);
        activity.finish();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideProgress();
    }
}
