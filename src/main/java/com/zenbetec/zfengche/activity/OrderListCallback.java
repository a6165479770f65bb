/*
 * Handles an order-list reply for OrderListFragment and writes the rows into the fragment's
 * adapter and listView. A loadType of 0 replaces the rows and any other value appends to them.
 * When the request finishes, it stops the refresh animation and hides the fragment's loading view.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.Order;
import com.zenbetec.zfengche.entry.OrderItemContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

class OrderListCallback extends JsonResponseHandler<OrderItemContentInfo> {
    final OrderListFragment fragment;
    private final int loadType;

    OrderListCallback(OrderListFragment fragment, Context context, Class clazz, int loadType) {
        super(context, clazz);
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        fragment.hideView(fragment.messageView);
    }

    @Override
    public void onSuccess(OrderItemContentInfo item) {
        // Only a first-page load clears the adapter; a load-more keeps the existing rows.
        if (loadType == 0) {
            fragment.adapter.clear();
        }
        List<Order> orders = item.getData().getList();
        if (orders != null && orders.size() > 0) {
            fragment.adapter.addAll(orders);
            fragment.adapter.notifyDataSetChanged();
            // The fragment asks for 20 rows per page, so fewer than 20 means no more pages: for
            // example, 5 rows turn load-more off.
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
}
