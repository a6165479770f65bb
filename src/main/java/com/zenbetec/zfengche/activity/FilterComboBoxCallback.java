/*
 * Receives the filter options for the product filter screen and sets that screen up once they
 * arrive: it stores the options, attaches a new product adapter, sets the default title, shows the
 * age reselect button, builds the circle tabs, opens the age dialog and requests the first product
 * page. On failure it shows a toast and the network error view, and hides the loading indicator.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import app.adapter.ProductListAdapter;
import app.util.ToastUtils;
import com.zenbetec.zfengche.entry.ProductCoverComboBoxContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class FilterComboBoxCallback extends JsonResponseHandler<ProductCoverComboBoxContentInfo> {
	final ProductFilterActivity activity;

	FilterComboBoxCallback(ProductFilterActivity activity, Context context, Class<ProductCoverComboBoxContentInfo> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.hideView(activity.messageView);
		activity.showLoadingIndicator();
	}

	@Override
	public void handleData(ProductCoverComboBoxContentInfo data) {
		// Kept on the activity because the age dialog listener reads the age list from it to build
		// titles.
		activity.comboBox = data.getData();
		activity.adapter = new ProductListAdapter(activity.activity,false);
		activity.listView.setAdapter(activity.adapter);
		activity.setTitle("不限年龄");
		activity.rightView.setText("重选年龄");
		activity.rightView.setVisibility(View.VISIBLE);
		activity.buildCircleTabs();
		activity.showAgeDialog();
		activity.loadProducts(0);
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void showToast(String text) {
		ToastUtils.showShort(text);
		activity.showNetworkError();
		activity.hideLoadingIndicator();
	}
}
