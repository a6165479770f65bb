/*
 * Applies one page of filtered products to the filter screen's list. A loadType of 0 clears the
 * adapter before the page is added, and any other value appends to it. The page size decides
 * whether load-more stays enabled, and the list is visible only while the adapter holds items. A
 * failure shows the network error view only when the list is hidden, and onFinish stops the
 * refresh animation and hides the loader.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.ProductDetail;
import com.zenbetec.zfengche.entry.ProductListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

class FilterProductListCallback extends JsonResponseHandler<ProductListContentInfo> {
	final ProductFilterActivity activity;
	private final int loadType;

	FilterProductListCallback(ProductFilterActivity activity, Context context, Class<ProductListContentInfo> cls, int loadType) {
		super(context, cls);
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.hideView(activity.messageView);
	}

	@Override
	public void handleData(ProductListContentInfo data) {
		if (loadType == 0) {
			activity.adapter.clear();
		}
		List<ProductDetail> products = data.getData().getList();
		if (products != null && products.size() > 0) {
			activity.adapter.addAll(products);
			activity.adapter.notifyDataSetChanged();
			// a page shorter than the requested size means there is nothing more to load
			if (products.size() < 20) {
				activity.listView.setHasMore(false);
			} else {
				activity.listView.setHasMore(true);
			}
		} else {
			// A null or empty list also turns load-more off, so an empty page never leaves paging
			// enabled.
			activity.listView.setHasMore(false);
		}
		if (activity.adapter.getCount() > 0) {
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			activity.listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void showToast(String text) {
		super.showToast(text);
		if (activity.listView.getVisibility() == View.GONE) {
			activity.showNetworkError();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.listView.onRefreshComplete();
		activity.hideLoadingIndicator();
	}
}
