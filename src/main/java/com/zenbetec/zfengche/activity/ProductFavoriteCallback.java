/*
 * Handles the reply to a favorite toggle on the product detail screen. On success it flips the
 * product's favorited flag and swaps the icon to match. When the request finishes it hides the
 * loader and clears the activity's favoriteBusy flag.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class ProductFavoriteCallback extends JsonResponseHandler<TextContentInfo> {
	final ProductDetailActivity activity;

	ProductFavoriteCallback(ProductDetailActivity activity, Context context, Class<TextContentInfo> cls) {
		super(context, cls);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoadingIndicator();
	}

	@Override
	public void handleData(TextContentInfo data) {
		// The new state is the opposite of the state held before the request, so a favorited
		// product becomes unfavorited and the reverse.
		if (activity.productDetail.isHasFavorited()) {
			activity.favoriteImage.setImageResource(R.drawable.articles_details_save_icon);
			activity.productDetail.setHasFavorited(false);
		} else {
			activity.favoriteImage.setImageResource(R.drawable.articles_details_save_already_icon);
			activity.productDetail.setHasFavorited(true);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.hideLoadingIndicator();
		activity.favoriteBusy = false;
	}
}
