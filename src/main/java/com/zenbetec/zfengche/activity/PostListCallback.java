/*
 * Handles one page of a user's post list for PostListFragment: load type 0 replaces the adapter's
 * contents and any other value appends, and the page size decides whether more pages exist. A
 * failure message becomes an error view only while the list is empty.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.PostCover;
import com.zenbetec.zfengche.entry.PostListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

class PostListCallback extends JsonResponseHandler<PostListContentInfo> {
	final PostListFragment fragment;
	private final int loadType;

	PostListCallback(final PostListFragment fragment, Context context, Class jsonType, int loadType) {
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
			// A page shorter than 20, the size the fragment requests, means no more pages; 13
			// posts turn load-more off, while exactly 20 keep it on.
			if (posts.size() < 20) {
				fragment.listView.setHasMore(false);
			} else {
				fragment.listView.setHasMore(true);
			}
		} else {
			fragment.listView.setHasMore(false);
		}

		// Visibility follows the adapter's total, not this page, so an empty load-more page leaves
		// earlier posts showing.
		if (fragment.adapter.getCount() > 0) {
			fragment.listView.setVisibility(View.VISIBLE);
		} else {
			fragment.listView.setVisibility(View.GONE);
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
		super.showToast(msg);
		// The error view appears only when nothing is listed, so a failed load-more keeps the
		// existing posts on screen.
		if (fragment.listView.getVisibility() == View.GONE) {
			fragment.showError();
		}
	}
}
