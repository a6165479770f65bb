/*
 * Fetches a user's profile for UserHomeActivity, stores it on the activity and redraws the profile
 * through showUserInfo.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.entry.UserInfoContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import app.util.ToastUtils;

class UserInfoCallback extends JsonResponseHandler<UserInfoContentInfo> {

    final UserHomeActivity activity;

    UserInfoCallback(UserHomeActivity activity, Context context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(UserInfoContentInfo info) {
        activity.user = info.getData();
        // When the profile belongs to the signed-in user, the app-wide copy in App is replaced
        // too. getUserId must not be null, or equals throws.
        if (activity.user.getUserId().equals(App.getCurrentUserId())) {
            App.setUserInfo(info.getData());
        }

        activity.showUserInfo();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

}
