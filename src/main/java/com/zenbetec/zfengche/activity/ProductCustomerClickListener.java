/*
 * Click handler that opens the product customer screen and passes the detail activity's current
 * product in the intent extra "product".
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.view.View;

class ProductCustomerClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	ProductCustomerClickListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, ProductCustomerActivity.class);
		intent.putExtra("product", activity.productDetail);
		activity.startActivity(intent);
	}
}
