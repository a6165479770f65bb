/*
 * Appends a page of recommendations to the home list for load-more requests and decides from the
 * page size whether more can be loaded. Errors show only a short toast, and on finish the refresh
 * indicator stops and the list is made visible.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import app.util.ToastUtils;
import com.zenbetec.zfengche.entry.RecommendNew;
import com.zenbetec.zfengche.entry.RecommendNewContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

class RecommendCallback extends JsonResponseHandler<RecommendNewContentInfo> {
    final HomeFragment owner;

    RecommendCallback(HomeFragment owner, Context context, Class entryClass) {
        super(context, entryClass);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void handleData(RecommendNewContentInfo info) {
        List<RecommendNew> list = info.getData().getList();
        if (list != null && !list.isEmpty()) {
            // A page shorter than 20 items is taken as the last one, so 12 items turn load-more
            // off while 20 keep it on; an empty or null list also turns it off.
            if (list.size() < 20) {
                owner.listView.setHasMore(false);
            } else {
                owner.listView.setHasMore(true);
            }
            owner.adapter.addAll(list);
            owner.adapter.notifyDataSetChanged();
        } else {
            owner.listView.setHasMore(false);
        }
    }

    @Override
    public void showToast(String message) {
        // Does not call the superclass, so only a short toast appears and, unlike the home page
        // callback, the error view is never shown.
        ToastUtils.showShort(message);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.listView.onRefreshComplete();
        owner.listView.setVisibility(View.VISIBLE);
    }
}
