/*
 * Applies one page of topics to TopicListFragment. loadType 0 is a refresh that first empties the
 * adapter; any other value appends. Pinned posts replace the header each time, and page size
 * decides whether more can load. The list is shown only while the adapter holds items. Errors show
 * the full error view while the list is hidden, otherwise a toast.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import app.util.ToastUtils;

import com.zenbetec.zfengche.entry.PostCover;
import com.zenbetec.zfengche.entry.TopicListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

class TopicListCallback extends JsonResponseHandler<TopicListContentInfo> {

    private final int loadType;
    final TopicListFragment fragment;


    TopicListCallback(TopicListFragment fragment, Context context, Class<TopicListContentInfo> cls,
                      int loadType) {
        super(context, cls);
        this.fragment = fragment;
        this.loadType = loadType;
    }

    /**
     * Hides any earlier error message while the new request runs.
     */
    @Override
    public void onStart() {
        super.onStart();
        fragment.hideView(fragment.messageView);
    }

    @Override
    public void handleData(TopicListContentInfo data) {
        if (loadType == 0) {
            fragment.adapter.clear();
        }
        fragment.showRaisedPosts(data.getData().getRaisedPosts());
        List<PostCover> list = data.getData().getList();
        if (list != null && list.size() > 0) {
            fragment.adapter.addAll(list);
            fragment.adapter.notifyDataSetChanged();
            // 20 matches the size loadTopics asks for; a shorter page means nothing more, so 13
            // items turns load-more off while exactly 20 keeps it on.
            if (list.size() < 20) {
                fragment.listView.setHasMore(false);
            } else {
                fragment.listView.setHasMore(true);
            }
        } else {
            fragment.listView.setHasMore(false);
        }
        // A list that was hidden is scrolled back to its first row before it is made visible
        // again.
        if (fragment.listView.getVisibility() == View.GONE) {
            fragment.listView.getRefreshableView().setSelection(0);
        }
        if (fragment.adapter.getCount() > 0) {
            fragment.listView.setVisibility(View.VISIBLE);
        } else {
            fragment.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        if (fragment.listView.getVisibility() == View.GONE) {
            fragment.showError();
        } else {
            ToastUtils.showShort(message);
        }
    }

    /**
     * Ends the pull-to-refresh state and the loading view once the request completes.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        fragment.listView.onRefreshComplete();
        fragment.hideLoading();
    }
}
