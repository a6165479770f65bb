/*
 * Handles a pick in the package dialog: a sold-out package or a passed deadline blocks the
 * purchase, and otherwise the dialog closes and the package is bought.
 */
package com.zenbetec.zfengche.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import app.util.TimeUtils;
import app.util.ToastUtils;
import com.zenbetec.zfengche.entry.ProductPackage;

import java.util.List;

class PackageDialogItemClickListener implements AdapterView.OnItemClickListener {
	final ProductDetailActivity activity;
	private final AlertDialog dialog;
	private final List<ProductPackage> packages;

	PackageDialogItemClickListener(ProductDetailActivity activity, AlertDialog dialog, List<ProductPackage> packages) {
		this.activity = activity;
		this.dialog = dialog;
		this.packages = packages;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ProductPackage packageInfo = activity.productDetail.getPackageList().get(position);
		// Only an explicit 0 counts as sold out, so a null remaining amount passes; the null test
		// comes first so that a null value is never unboxed.
		if(packageInfo.getAmountRemain()!=null&&packageInfo.getAmountRemain()==0) {
			ToastUtils.showShort("此规格已售罄");
		}else if(TimeUtils.remainingMillis(activity.productDetail.getDeadlineTime())==0L){
			activity.deadlineTimeText.setText("报名已结束");
		} else {
			dialog.cancel();
			activity.buyPackage(packages.get(position));
		}
	}
}
