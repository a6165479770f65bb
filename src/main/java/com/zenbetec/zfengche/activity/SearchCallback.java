/*
 * Applies one page of post search results to PostSearchActivity's adapter and ends the list's
 * refresh state.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import app.util.ToastUtils;

import com.zenbetec.zfengche.entry.PostListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class SearchCallback extends JsonResponseHandler<PostListContentInfo> {
	final PostSearchActivity activity;
	private final int state;

	SearchCallback(PostSearchActivity activity, Context context, Class<PostListContentInfo> clazz, int state) {
		super(context, clazz);
		this.activity = activity;
		this.state = state;
	}

	@Override
	public void onSuccess(PostListContentInfo data) {
		// State 0 is a fresh search and replaces the list; any other state appends this page.
		if (state == 0) {
			activity.adapter.clear();
		}
		activity.adapter.addAll(data.getData().getList());
		activity.adapter.notifyDataSetChanged();
		// The count is checked after appending, so an empty later page adds no toast while earlier
		// results remain.
		if (activity.adapter.getCount() == 0) {
			ToastUtils.showShort("暂无与此关键字相关的搜索结果~");
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.listView.onRefreshComplete();
	}
}
