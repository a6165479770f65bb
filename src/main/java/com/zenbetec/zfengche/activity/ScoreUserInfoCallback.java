/*
 * Refreshes the current user for ScoreActivity. The fetched user replaces the one App holds, which
 * other screens also read, and showUserInfo then renders it. onStart and onFinish add nothing to
 * JsonResponseHandler.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.entry.UserInfoContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class ScoreUserInfoCallback extends JsonResponseHandler<UserInfoContentInfo> {

    final ScoreActivity activity;

    ScoreUserInfoCallback(ScoreActivity activity, Context context, Class<UserInfoContentInfo> cls){
        super(context ,cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void handleData(UserInfoContentInfo data) {
        App.setUserInfo(data.getData());
        activity.showUserInfo();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
