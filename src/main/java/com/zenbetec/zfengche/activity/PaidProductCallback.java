/*
 * Fills the paid-product list from a server reply, replacing the rows on a fresh load and
 * appending them otherwise, then stops the pull-to-refresh indicator.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.entry.ProductCoverContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class PaidProductCallback extends JsonResponseHandler<ProductCoverContentInfo> {
	final ProductPaidActivity activity;
	private final int state;

	PaidProductCallback(ProductPaidActivity activity, Context context, Class<ProductCoverContentInfo> clazz, int state) {
		super(context, clazz);
		this.activity = activity;
		this.state = state;
	}

	@Override
	public void onSuccess(ProductCoverContentInfo data) {
		// state 0 marks a reload from the start; any other value keeps the existing rows and
		// appends the new page.
		if (state == 0) {
			activity.adapter.clear();
		}
		activity.adapter.addAll(data.getData().getList());
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		// The refresh indicator is stopped after the base handler's own finish handling.
		super.onFinish();
		activity.listView.onRefreshComplete();
	}
}
