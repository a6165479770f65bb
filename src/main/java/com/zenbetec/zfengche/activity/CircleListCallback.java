/*
 * Handles the hot-circle list response for the new-circle screen: on success it replaces the
 * activity's static hot-circle list and re-renders it, and when the request ends it shows the hot
 * section.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.HotCircleContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class CircleListCallback extends JsonResponseHandler<HotCircleContentInfo> {
	final PostNewCircleActivity activity;

	CircleListCallback(final PostNewCircleActivity activity, Context context, Class jsonType) {
		super(context, jsonType);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(HotCircleContentInfo hotCircleContentInfo) {
		// The list is stored statically, and CircleItemClickListener later indexes into this same
		// list by position.
		PostNewCircleActivity.hotCircles = hotCircleContentInfo.getData();

		// 渲染热门关键词
		activity.renderHotCircles();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.hotView.setVisibility(View.VISIBLE);
	}
}
