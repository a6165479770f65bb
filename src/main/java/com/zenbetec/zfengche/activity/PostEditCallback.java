/*
 * Handles the response to editing an existing post: a loading indicator shows while the request
 * runs, success reports RESULT_OK to the caller and opens the post's detail page, and the progress
 * is hidden when it ends.
 */
package com.zenbetec.zfengche.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.util.ToastUtils;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class PostEditCallback extends JsonResponseHandler<TextContentInfo> {
	final PostNewActivity activity;

	PostEditCallback(final PostNewActivity activity, Context context, Class jsonType) {
		super(context, jsonType);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	@Override
	public void onSuccess(TextContentInfo textContentInfo) {
		ToastUtils.showShort("编辑成功");

		activity.setResult(Activity.RESULT_OK);

        //跳转到文章详细页面
        Intent intent = new Intent(activity.activity, PostDetailActivity.class);
        // With CLEAR_TOP, a detail screen already in the task comes to the front and the screens
        // above it are closed, instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("postId", activity.postRequest.getPostId());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.hideProgress();
	}
}
