/*
 * Fills VendorOrderListFragment's list from an order-list reply. A listType of 0 replaces the rows
 * and any other value appends to them. It hides the message view at the start, ends the refresh
 * and loading at the finish, and reports errors itself through showToast.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import app.util.ToastUtils;

import com.zenbetec.zfengche.entry.Order;
import com.zenbetec.zfengche.entry.OrderItemContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

class VendorOrderListCallback extends JsonResponseHandler<OrderItemContentInfo> {
    final VendorOrderListFragment fragment;
    private final int listType;

    VendorOrderListCallback(VendorOrderListFragment fragment, Context context, Class clazz, int listType) {
        super(context, clazz);
        this.fragment = fragment;
        this.listType = listType;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        fragment.hideView(fragment.messageView);
    }

    @Override
    public void onSuccess(OrderItemContentInfo item) {
        // Only a first-page load clears the adapter before the new rows are added.
        if (listType == 0) {
            fragment.adapter.clear();
        }
        List<Order> orders = item.getData().getList();
        if (orders != null && orders.size() > 0) {
            fragment.adapter.addAll(orders);
            fragment.adapter.notifyDataSetChanged();
            // A page with fewer than 20 rows, the requested size, ends paging: for example, 7 rows
            // turn load-more off.
            if (orders.size() < 20) {
                fragment.listView.setHasMore(false);
            } else {
                fragment.listView.setHasMore(true);
            }
        } else {
            fragment.listView.setHasMore(false);
        }
        // 更新View
        if (fragment.adapter.getCount() > 0) {
            fragment.listView.setVisibility(View.VISIBLE);
        } else {
            fragment.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        fragment.listView.onRefreshComplete();
        fragment.hideLoading();
    }

    /**
     * The base showToast is not called; the message goes straight to ToastUtils. When nothing has
     * been loaded, so the list is GONE, the fragment's error view is shown.
     */
    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
        if (fragment.listView.getVisibility() == View.GONE) {
            fragment.showError();
        }
    }
}
