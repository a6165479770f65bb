/*
 * Response handler for follow and unfollow requests that parses replies as TextContentInfo; both
 * overrides have empty bodies, so a success result and any toast message are dropped here.
 */
package app.adapter;

import android.content.Context;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class FollowResponseCallback extends JsonResponseHandler<TextContentInfo> {
	final UserAdapter.FollowClickListener listener;

	FollowResponseCallback(UserAdapter.FollowClickListener listener, Context context,
			Class<TextContentInfo> responseClass) {
		super(context, responseClass);

		this.listener = listener;
	}

	@Override
	public void onSuccess(TextContentInfo responseBodyObject) {
	}

	@Override
	public void showToast(String message) {

	}
}
