/*
 * Handles the server reply to a background-image update. On success it builds the new background
 * address from the image base string resource plus the key passed in at construction, and stores
 * it in the app-wide user info; start and finish defer to the base handler.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class BackgroundUpdateCallback extends JsonResponseHandler<TextContentInfo> {

    private final String bgUrl;
    final UserHomeFragment home;

    BackgroundUpdateCallback(UserHomeFragment fragment, Context context, Class dataClass, String bgUrl) {
        super(context, dataClass);
        home = fragment;
        this.bgUrl = bgUrl;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
    }

    @Override
    public void handleData(TextContentInfo response) {
        // The shared user info is read, edited and written back so other screens pick up the new
        // background.
        UserInfo userInfo = App.getUserInfo();
        userInfo.setBackground(home.getString(R.string.image_url) + bgUrl);
        App.setUserInfo(userInfo);
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
    }
}
