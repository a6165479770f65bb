/*
 * Click handler bound to one package that passes that package to the detail activity's buyPackage
 * method when tapped.
 */
package com.zenbetec.zfengche.activity;

import android.view.View;

import com.zenbetec.zfengche.entry.ProductPackage;

class PackageClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;
	private final ProductPackage packageInfo;

	PackageClickListener(ProductDetailActivity activity, ProductPackage packageInfo) {
		this.activity = activity;
		this.packageInfo = packageInfo;
	}

	@Override
	public void onClick(View v) {
		activity.buyPackage(packageInfo);
	}
}
