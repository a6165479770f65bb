/*
 * Starts the product detail screen for one product, passing its id as the "product_id" extra. The
 * owning adapter's context is used to launch it.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.activity.ProductDetailActivity;
import com.zenbetec.zfengche.entry.ProductDetail;

class FavoriteProductClickListener implements View.OnClickListener {

	final FavoriteProductAdapter adapter;
	private final ProductDetail product;

	FavoriteProductClickListener(FavoriteProductAdapter adapter, ProductDetail product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.getContext(),
				ProductDetailActivity.class);
		intent.putExtra("product_id", product.getId());
		adapter.getContext().startActivity(intent);
	}

}
