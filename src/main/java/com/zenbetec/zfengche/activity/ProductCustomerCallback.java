/*
 * Handles one page of a product's customer list for ProductCustomerActivity: load type 0 replaces
 * the list, other values append, and a page of fewer than 20 users ends paging. Failures show a
 * network error only while no customers are listed, and when the request ends the pull-to-refresh
 * state and loading indicator are cleared.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.entry.UserListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

class ProductCustomerCallback extends JsonResponseHandler<UserListContentInfo> {
	final ProductCustomerActivity activity;
	private final int loadType;

	ProductCustomerCallback(final ProductCustomerActivity activity, Context context, Class jsonType, int loadType) {
		super(context, jsonType);
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.hideView(activity.messageView);
	}

	@Override
	public void onSuccess(UserListContentInfo userListContentInfo) {
		if (loadType == 0) {
			activity.adapter.clear();
		}
		List<UserInfo> customers = userListContentInfo.getData().getList();
		if (customers != null && customers.size() > 0) {
			activity.adapter.addAll(customers);
			activity.adapter.notifyDataSetChanged();
			// 20 users keep load-more on and 5 turn it off; an empty or null page also turns it
			// off.
			if (customers.size() < 20) {
				activity.listView.setHasMore(false);
			} else {
				activity.listView.setHasMore(true);
			}
		} else {
			activity.listView.setHasMore(false);
		}

		// Visibility is based on the adapter total, so earlier pages stay visible after an empty
		// load-more.
		if (activity.adapter.getCount() > 0) {
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			activity.listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void showToast(String msg) {
		super.showToast(msg);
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
