/*
 * Handles the profile reply for the level page: the user info inside the reply replaces the user
 * cached in App, and only then does the activity refresh its level view.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.entry.UserInfoContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class ProfileCallback extends JsonResponseHandler<UserInfoContentInfo> {
	final LevelActivity activity;

	ProfileCallback(LevelActivity activity, Context context, Class<UserInfoContentInfo> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void handleData(UserInfoContentInfo data) {
		App.setUserInfo(data.getData());
		activity.updateLevelView();
	}
}
