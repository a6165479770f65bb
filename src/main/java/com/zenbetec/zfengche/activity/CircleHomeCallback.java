/*
 * Handles the home page response for HomeFragment by binding banners and the weekly products into
 * the header, replacing the recommendation list with the fresh first page, and revealing the list
 * once data arrives. Whatever the outcome, onFinish ends the pull-to-refresh and hides the loading
 * view. When showToast is called while the list is still hidden, the error view is shown instead
 * of leaving an empty screen.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.CircleHomePageContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class CircleHomeCallback extends JsonResponseHandler<CircleHomePageContentInfo> {
    final HomeFragment owner;

    CircleHomeCallback(HomeFragment owner, Context context, Class entryClass) {
        super(context, entryClass);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void handleData(CircleHomePageContentInfo info) {
        owner.homePage = info.getData();
        owner.bindBanners(owner.homePage.getBanners());
        owner.bindProducts(owner.homePage.getProductOfThisWeek());
        // The list is cleared before adding because this response is the first page after both the
        // initial load and a pull-to-refresh; more pages are then allowed for load-more.
        owner.adapter.clear();
        owner.adapter.addAll(info.getData().getRecommendList());
        owner.listView.setHasMore(true);
        owner.adapter.notifyDataSetChanged();
        if (owner.listView.getVisibility() == View.GONE)
            owner.listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.listView.onRefreshComplete();
        owner.hideLoading();
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
        if (owner.listView.getVisibility() == View.GONE)
            owner.showError();
    }
}
