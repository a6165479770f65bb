/*
 * Completes a login for LoginActivity. It stamps the returned user with today's date and stores it
 * through App, then drops cached unread counts. It may register the user id with the push client,
 * remembers the phone number, broadcasts that the user changed and closes the login screen.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.content.Intent;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.entry.LoginContentInfo;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Calendar;

import app.util.TimeUtils;

class LoginResponseCallback extends JsonResponseHandler<LoginContentInfo> {

	final LoginActivity activity;

	LoginResponseCallback(LoginActivity activity, Context context,
			Class responseClass) {
		super(context, responseClass);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(LoginContentInfo result) {
		UserInfo userInfo = result.getData();
		userInfo.setLastUseDate(TimeUtils.formatDateDash(Calendar
				.getInstance()));
		App.setUserInfo(userInfo);
		// Cached unread counts belong to the previous user, so they are cleared for the new
		// session.
		App.unreadInfo = null;

		// isPush defaults to true, so push registration runs unless the preference has been set to
		// false.
		if (activity.preferenceStore.getPreferences().getBoolean(
				"isPush", true)) {
			MiPushClient.d(activity.activity,
					userInfo.getUserId(), null);
		}
		activity.preferenceStore.putString(
				"last_login_user",
				activity.loginRequest
						.getPhone());
		// UserHomeFragment listens for CHANGE_USER_ACTION, so it can reload for the new account
		// before this screen finishes.
		activity.sendBroadcast(new Intent(UserHomeFragment.CHANGE_USER_ACTION));
		activity.finish();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
