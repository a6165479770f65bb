/*
 * Handles the reply to an order-list request for OrderAllActivity and writes the rows into that
 * activity's adapter and list view. A loadType of 0 replaces the rows and any other value appends
 * to them. When the request finishes, it stops the pull-to-refresh animation and hides the loading
 * indicator.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.Order;
import com.zenbetec.zfengche.entry.OrderItemContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

class AllOrderListCallback extends JsonResponseHandler<OrderItemContentInfo> {
    final OrderAllActivity activity;
    private final int loadType;

    AllOrderListCallback(OrderAllActivity activity, Context context, Class clazz, int loadType) {
        super(context, clazz);
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
        activity.hideView(activity.messageView);
    }

    @Override
    public void onSuccess(OrderItemContentInfo item) {
        // A first-page load (0) clears the old rows so that the reply replaces them; other values
        // keep them and append the new rows.
        if (loadType == 0) {
            activity.adapter.clear();
        }
        List<Order> orders = item.getData().getList();
        if (orders != null && orders.size() > 0) {
            activity.adapter.addAll(orders);
            activity.adapter.notifyDataSetChanged();
            // Pages are requested 20 at a time, so a short page marks the end: 13 rows switch
            // load-more off, while 20 rows leave it on.
            if (orders.size() < 20) {
                activity.listView.setHasMore(false);
            } else {
                activity.listView.setHasMore(true);
            }
        } else {
            activity.listView.setHasMore(false);
        }
        // 更新View
        if (activity.adapter.getCount() > 0) {
            activity.listView.setVisibility(View.VISIBLE);
        } else {
            activity.listView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        activity.listView.onRefreshComplete();
        activity.hideLoadingIndicator();
    }
}
