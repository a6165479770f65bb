/*
 * Click handler that opens a user's home screen: it first copies the user's customer id into the
 * user id field, then passes the user info in the intent.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.entry.UserInfo;

class UserHomeClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;
	private final UserInfo userInfo;

	UserHomeClickListener(ProductDetailActivity activity, UserInfo userInfo) {
		this.activity = activity;
		this.userInfo = userInfo;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, UserHomeActivity.class);
		userInfo.setUserId(userInfo.getCustomerId());
		intent.putExtra("userInfo", userInfo);
		activity.startActivity(intent);
	}
}
