/*
 * Applies one page of search results to SearchResultFragment's list. A loadType of 0 clears the
 * adapter first and other values append, and a page of fewer than 20 items turns load-more off. If
 * the adapter ends up empty, the list is hidden and a no-results toast is shown. Errors are
 * toasted directly and show the error view only when the list is hidden, and onFinish stops the
 * refresh and hides the loading view.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import app.util.ToastUtils;
import com.zenbetec.zfengche.entry.ProductDetail;
import com.zenbetec.zfengche.entry.ProductListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

class SearchResultCallback extends JsonResponseHandler<ProductListContentInfo> {
	final SearchResultFragment fragment;
	private final int loadType;

	SearchResultCallback(SearchResultFragment fragment, Context context, Class<ProductListContentInfo> cls, int loadType) {
		super(context, cls);
		this.fragment = fragment;
		this.loadType = loadType;
	}

	@Override
	public void onStart() {
		super.onStart();
		fragment.hideView(fragment.messageView);
	}

	@Override
	public void handleData(ProductListContentInfo data) {
		if (loadType == 0) {
			fragment.adapter.clear();
		}
		List<ProductDetail> products = data.getData().getList();
		if (products != null && products.size() > 0) {
			fragment.adapter.addAll(products);
			fragment.adapter.notifyDataSetChanged();
			// a page shorter than the requested size means there is nothing more to load
			if (products.size() < 20) {
				fragment.listView.setHasMore(false);
			} else {
				fragment.listView.setHasMore(true);
			}
		} else {
			fragment.listView.setHasMore(false);
		}
		if (fragment.adapter.getCount() > 0) {
			fragment.listView.setVisibility(View.VISIBLE);
		} else {
			fragment.listView.setVisibility(View.GONE);
			// For example, a fresh search whose first page is empty both hides the list and shows
			// this toast.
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
	public void showToast(String text) {
		ToastUtils.showShort(text);
		if (fragment.listView.getVisibility() == View.GONE) {
			fragment.showError();
		}
	}
}
