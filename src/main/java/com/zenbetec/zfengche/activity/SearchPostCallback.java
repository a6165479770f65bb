/*
 * Handles the post-search reply for SearchPostListFragment, writing results straight into the
 * fragment's adapter and pull-to-refresh list. Mode 0 replaces the list and any other mode appends
 * a page. onStart hides the message panel, and onFinish ends the refresh and the loading
 * indicator.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.PostCover;
import com.zenbetec.zfengche.entry.PostListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

import app.util.ToastUtils;

class SearchPostCallback extends JsonResponseHandler<PostListContentInfo> {

    final SearchPostListFragment fragment;

    private final int mode;

    SearchPostCallback(SearchPostListFragment fragment, Context context, Class clazz, int mode) {
        super(context, clazz);
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.hideView(fragment.messageView);
    }

    @Override
    public void onSuccess(PostListContentInfo info) {
        // Example: a refresh that returns 20 posts clears the list, adds 20 and keeps load-more
        // on. A later page of 7 appends to reach 27 and turns load-more off.
        if (mode == 0) {
            fragment.adapter.clear();
        }

        List<PostCover> topics = info.getData().getList();
        if (topics != null && topics.size() > 0) {
            fragment.adapter.addAll(topics);
            fragment.adapter.notifyDataSetChanged();
            // A page shorter than 20 is taken as the last one.
            if (topics.size() < 20) {
                fragment.listView.setHasMore(false);
            } else {
                fragment.listView.setHasMore(true);
            }
        } else {
            fragment.listView.setHasMore(false);
        }

        // This tests the adapter total, so an empty appended page leaves earlier results showing.
        // The toast appears only when no results exist at all.
        if (fragment.adapter.getCount() > 0) {
            fragment.listView.setVisibility(View.VISIBLE);
        } else {
            fragment.listView.setVisibility(View.GONE);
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
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }
}
