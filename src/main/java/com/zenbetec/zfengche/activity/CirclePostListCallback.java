package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.entry.PostListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class CirclePostListCallback extends JsonResponseHandler<PostListContentInfo> {
	final CircleDetailActivity activity;
	private final int state;

	CirclePostListCallback(CircleDetailActivity activity, Context context, Class<PostListContentInfo> clazz, int state) {
		super(context, clazz);
		this.activity = activity;
		this.state = state;
	}

	@Override
	public void onSuccess(PostListContentInfo data) {
		if (state == 0) {
			activity.adapter.clear();
		}
		activity.adapter.addAll(data.getData().getList());
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.listView.onRefreshComplete();
	}
}
