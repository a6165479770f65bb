/*
 * Handles one page of post search results for PostSearchFragment with the same replace-or-append
 * and page-size rules as the user post list. It differs in what the user sees: an empty result
 * gives a no-match toast, and a failure message is only shown as a toast.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import app.util.ToastUtils;

import com.zenbetec.zfengche.entry.PostCover;
import com.zenbetec.zfengche.entry.PostListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

class PostSearchCallback extends JsonResponseHandler<PostListContentInfo> {
	final PostSearchFragment fragment;
	private final int loadType;

	PostSearchCallback(final PostSearchFragment fragment, Context context, Class jsonType, int loadType) {
		super(context, jsonType);
		this.fragment = fragment;
		this.loadType = loadType;
	}

	@Override
	public void onStart() {
		super.onStart();
		fragment.hideView(fragment.messageView);
	}

	@Override
	public void onSuccess(PostListContentInfo postListContentInfo) {
		if (loadType == 0) {
			fragment.adapter.clear();
		}
		List<PostCover> posts = postListContentInfo.getData().getList();
		if (posts != null && posts.size() > 0) {
			fragment.adapter.addAll(posts);
			fragment.adapter.notifyDataSetChanged();
			// Fewer than 20 results end paging, so 7 results turn load-more off, while exactly 20
			// keep it on.
			if (posts.size() < 20) {
				fragment.listView.setHasMore(false);
			} else {
				fragment.listView.setHasMore(true);
			}
		} else {
			fragment.listView.setHasMore(false);
		}

		if (fragment.adapter.getCount() > 0)
			fragment.listView.setVisibility(View.VISIBLE);
		else {
			fragment.listView.setVisibility(View.GONE);
			// The toast depends on the adapter's total, so it appears only when nothing at all
			// matches, not after an empty load-more.
			ToastUtils.showShort("暂无与此关键字相关的搜索结果~");
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		fragment.listView.onRefreshComplete();
		fragment.hideLoading();
	}

	@Override
	public void showToast(String msg) {
		// Replaces the base handling without calling it: a failure shows only this toast and
		// leaves the list as it is.
		ToastUtils.showShort(msg);
	}
}
