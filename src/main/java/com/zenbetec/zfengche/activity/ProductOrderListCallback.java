/*
 * Fills ProductOrderListFragment's order list from one page of results. Page 0 clears the adapter
 * before adding, and later pages append. An empty total hides the list and shows a not-found
 * toast, and errors show the error view while the list is hidden. onFinish always ends the refresh
 * and hides loading.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.Order;
import com.zenbetec.zfengche.entry.OrderItemContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

import app.util.ToastUtils;

class ProductOrderListCallback extends JsonResponseHandler<OrderItemContentInfo> {

    final ProductOrderListFragment owner;
    private final int pageIndex;

    ProductOrderListCallback(ProductOrderListFragment owner, Context context, Class responseClass, int pageIndex) {
        super(context, responseClass);
        this.owner = owner;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.hideView(owner.messageView);
    }

    @Override
    public void onSuccess(OrderItemContentInfo orderListContentInfo) {
        if (pageIndex == 0) {
            owner.adapter.clear();
        }

        List<Order> orders = orderListContentInfo.getData().getList();
        if (orders != null && orders.size() > 0) {
            owner.adapter.addAll(orders);
            owner.adapter.notifyDataSetChanged();

            // For example, 20 orders means a next page may exist, while 19 or none ends paging.
            if (orders.size() < 20) {
                owner.listView.setHasMore(false);
            } else {
                owner.listView.setHasMore(true);
            }
        } else {
            owner.listView.setHasMore(false);
        }

        // Checks the adapter's total rather than this page, so an empty later page leaves the
        // earlier orders visible.
        if (owner.adapter.getCount() > 0) {
            owner.listView.setVisibility(View.VISIBLE);
        } else {
            owner.listView.setVisibility(View.GONE);
            ToastUtils.showShort("无此订单号");
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.listView.onRefreshComplete();
        owner.hideLoading();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);

        // The error view appears only while the list is hidden; otherwise the toast alone reports
        // the failure.
        if (owner.listView.getVisibility() == View.GONE) {
            owner.showError();
        }
    }
}
