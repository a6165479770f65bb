/*
 * Handles the user-profile fetch started by pull-to-refresh. The returned data replaces the shared
 * user info, and a user-change broadcast prompts the home fragment to redraw.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.content.Intent;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.entry.UserInfoContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class UserProfileCallback extends
        JsonResponseHandler<UserInfoContentInfo> {

    final UserHomeFragment home;

    UserProfileCallback(UserHomeFragment fragment, Context context, Class dataClass) {
        super(context, dataClass);
        home = fragment;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
    }

    @Override
    public void handleData(UserInfoContentInfo response) {
        App.setUserInfo(response.getData());
        home.getActivity().sendBroadcast(new Intent(UserHomeFragment.CHANGE_USER_ACTION));
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        // The refresh indicator is stopped here rather than in handleData, so the pull ends on
        // whatever outcome the base handler reports through onRequestFinish.
        home.refreshLayout.refreshComplete();
    }
}
