/*
 * Handles saving the edited user profile. The activity shows loading while the request runs and
 * hides progress afterwards. On success the returned user replaces the shared user info, and a
 * user-change broadcast tells the home screen to refresh.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.content.Intent;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.LoginContentInfo;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class UserInfoSaveCallback extends
        JsonResponseHandler<LoginContentInfo> {

    final UserInfoActivity activity;

    UserInfoSaveCallback(UserInfoActivity activity, Context context, Class dataClass) {
        super(context, dataClass);
        this.activity = activity;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        activity.showLoading();
    }

    @Override
    public void handleData(LoginContentInfo response) {
        UserInfo userInfo = response.getData();
        App.setUserInfo(userInfo);
        activity.sendBroadcast(new Intent(UserHomeFragment.CHANGE_USER_ACTION));
        // A returned score of exactly 10 shows the animated reward tip and leaves the screen open;
        // the tip's own listener closes it later. Any other score closes the activity at once.
        if (userInfo.getScore() == 10) {
            activity.showAnimatedTip(activity.activity,
                    R.drawable.infomation_grades_gif_icon);
            userInfo.setScore(0);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        activity.hideProgress();
    }
}
