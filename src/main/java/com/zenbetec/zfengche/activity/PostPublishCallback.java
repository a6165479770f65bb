/*
 * Handles the response to publishing a new post: success returns RESULT_OK with the response's
 * score in the score extra and closes the screen, and the progress is hidden when the request
 * ends.
 */
package com.zenbetec.zfengche.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.util.ToastUtils;

import com.zenbetec.zfengche.entry.ScoreContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class PostPublishCallback extends JsonResponseHandler<ScoreContentInfo> {
	final PostNewActivity activity;

	PostPublishCallback(final PostNewActivity activity, Context context, Class jsonType) {
		super(context, jsonType);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	@Override
	public void onSuccess(ScoreContentInfo scoreContentInfo) {
		ToastUtils.showShort("发布成功");
		final Intent data = new Intent();
		final int score = scoreContentInfo.getData().getScore();
		data.putExtra("score", score);
		activity.setResult(Activity.RESULT_OK, data);
		// exitConfirmed is set before finish, as the leave dialog's confirm button does, which
		// marks this close as confirmed.
		activity.exitConfirmed = true;
		activity.finish();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.hideProgress();
	}
}
