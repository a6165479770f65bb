/*
 * Click handler for one product on the vendor detail screen. It opens the product detail screen
 * with the product's id as "product_id", using the vendor activity's activity field as the intent
 * context.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.entry.ProductDetail;

class ProductClickListener implements View.OnClickListener {
    final VendorDetailActivity activity;
    private final ProductDetail product;

    ProductClickListener(VendorDetailActivity activity, ProductDetail product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, ProductDetailActivity.class);
        intent.putExtra("product_id",product.getId());
        activity.startActivity(intent);
    }
}
