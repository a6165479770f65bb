/*
 * Handles the reminder reply on the product detail screen and chains into the detail load. On
 * success it stores the reminder list on the activity and calls loadProductDetail. On failure it
 * stops the list refresh, hides the loader, and shows the network error view if the list is
 * hidden.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.ProductReminderContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class ProductReminderCallback extends JsonResponseHandler<ProductReminderContentInfo> {
	final ProductDetailActivity activity;

	ProductReminderCallback(ProductDetailActivity activity, Context context, Class<ProductReminderContentInfo> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.hideView(activity.messageView);
	}

	@Override
	public void handleData(ProductReminderContentInfo data) {
		activity.reminders = data.getData().getList();
		activity.loadProductDetail();
	}

	@Override
	public void showToast(String text) {
		super.showToast(text);
		activity.listView.onRefreshComplete();
		activity.hideLoadingIndicator();
		if (activity.listView.getVisibility() == View.GONE) {
			activity.showNetworkError();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
