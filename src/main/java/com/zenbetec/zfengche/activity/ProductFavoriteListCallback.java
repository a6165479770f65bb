/*
 * Response handler for one page of favourite products. A fresh load clears the adapter and any
 * load adds the returned items. Whether more pages exist is decided by the page size, and the list
 * is hidden when it ends up empty. It completes the pull-to-refresh and hides loading when the
 * request finishes. On an error message, it shows the error view only when the list is hidden.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.ProductDetail;
import com.zenbetec.zfengche.entry.ProductListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

class ProductFavoriteListCallback extends JsonResponseHandler<ProductListContentInfo> {
    final ProductFavoriteFragment owner;
    /**
     * 0 replaces the adapter's rows; any other value appends to them.
     */
    private final int loadType;

    ProductFavoriteListCallback(ProductFavoriteFragment owner, Context context, Class<ProductListContentInfo> productListContentInfoClass, int loadType) {
        super(context, productListContentInfoClass);
        this.owner = owner;
        this.loadType = loadType;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.hideView(owner.messageView);
    }

    @Override
    public void handleData(ProductListContentInfo productListInfo) {
        if (loadType == 0) {
            owner.adapter.clear();
        }

        List<ProductDetail> items = productListInfo.getData().getList();
        if (items != null && items.size() > 0) {
            owner.adapter.addAll(items);
            owner.adapter.notifyDataSetChanged();

            // Fewer than 20 items marks the last page; exactly 20 leaves load-more on, so the next
            // request may return nothing and then turns it off.
            if (items.size() < 20) {
                owner.listView.setHasMore(false);
            } else {
                owner.listView.setHasMore(true);
            }
        } else {
            owner.listView.setHasMore(false);
        }

        // Visibility follows the adapter's total, not this page, so an empty load-more page keeps
        // earlier rows visible.
        if (owner.adapter.getCount() > 0) {
            owner.listView.setVisibility(View.VISIBLE);
        } else {
            owner.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.listView.onRefreshComplete();
        owner.hideLoading();
    }

    @Override
    public void showToast(String error) {
        super.showToast(error);
        // The error view is used only when nothing is listed, so errors during paging show just
        // the message.
        if (owner.listView.getVisibility() == View.GONE) {
            owner.showError();
        }
    }
}
