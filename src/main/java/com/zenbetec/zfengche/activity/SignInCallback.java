/*
 * Drives the sign-in request from the home fragment. While the request runs, the progress
 * indicator is shown and the button is disabled, and onRequestFinish restores both. On success it
 * plays a score animation, adds the awarded score to the remaining score in the shared user info,
 * marks sign-in as no longer allowed, saves the info and broadcasts the user-change action so
 * listeners refresh.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.HomeViewHelper;
import app.util.ToastUtils;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.entry.ScoreContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class SignInCallback extends
        JsonResponseHandler<ScoreContentInfo> {

    final UserHomeFragment home;

    SignInCallback(UserHomeFragment fragment, Context activity, Class dataClass) {
        super(activity, dataClass);
        home = fragment;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        home.signInProgress.setVisibility(View.VISIBLE);
        home.signInButton.setEnabled(false);
    }

    @Override
    public void handleData(ScoreContentInfo response) {
        new HomeViewHelper(home.getActivity()).showGradeAnimation(response.getData().getScore());
        // The shared user info is changed in place and then handed to setUserInfo so the change is
        // stored: 40 remaining plus 5 awarded gives 45.
        App.getUserInfo().setScoreRemain(App.getUserInfo().getScoreRemain() + response.getData().getScore());
        App.getUserInfo().setCanSignIn(false);
        App.setUserInfo(App.getUserInfo());
        Intent intent = new Intent();
        intent.setAction(UserHomeFragment.CHANGE_USER_ACTION);
        home.getActivity().sendBroadcast(intent);
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        home.signInProgress.setVisibility(View.GONE);
        home.signInButton.setEnabled(true);
    }

    /**
     * Error messages are shown as a short toast.
     */
    @Override
    public void showToast(String errMsg) {
        ToastUtils.showShort(errMsg);
    }
}
