/*
 * Lists the ProductPackage options for one product, each as a horizontal row of name and price
 * built in code. A row uses the normal color or a paler one depending on whether the product's
 * deadline is still ahead and the package still has stock.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DisplayUtils;
import app.util.NumberFormatter;
import app.util.TimeUtils;

import com.zenbetec.zfengche.entry.ProductDetail;
import com.zenbetec.zfengche.entry.ProductPackage;

import java.util.List;

public class ProductPackageAdapter extends BaseListAdapter<ProductPackage> {

	private ProductDetail product;

	public ProductPackageAdapter(Context context, ProductDetail product, List<ProductPackage> packages) {
		super(context, packages);
		
		this.product = product;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout root;
		if (convertView == null) {
			root = new LinearLayout(getContext());
			
			TextView priceTypeText = new TextView(getContext());
			TextView priceText = new TextView(getContext());
			
			priceTypeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			int padding = DisplayUtils.dipToPx(getContext(), 10);
			priceTypeText.setPadding(padding, padding, padding, padding);
			priceTypeText.setSingleLine();
			
			priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			priceText.setPadding(padding, padding, padding, padding);
			priceText.setSingleLine();
			
			root.addView(priceTypeText);
			root.addView(priceText);
			
			// These params exist only after addView, which gives the child LinearLayout params; a
			// weight of 1 lets the name take the width left after the price.
			LinearLayout.LayoutParams lpPriceType = (LinearLayout.LayoutParams) priceTypeText.getLayoutParams();
			lpPriceType.weight = 1.0f;
			lpPriceType.leftMargin = padding;
		} else {
			root = (LinearLayout) convertView;
		}
		
		ProductPackage pkg = getItem(position);
		
		// Children are read back by index, so this relies on the name view being added before the
		// price view.
		TextView priceTypeText = (TextView) root.getChildAt(0);
		TextView priceText = (TextView) root.getChildAt(1);
		
		// A null remaining amount counts as available; a remaining amount of 0 or a passed
		// deadline dims the row.
		if(TimeUtils.remainingMillis(product.getDeadlineTime()) > 0
				&& (pkg.getAmountRemain() == null || pkg.getAmountRemain() > 0)) {
			priceTypeText.setTextColor(Color.parseColor("#616161"));
			priceText.setTextColor(Color.parseColor("#616161"));
		} else {
			priceTypeText.setTextColor(Color.parseColor("#d8d8d8"));
			priceText.setTextColor(Color.parseColor("#d8d8d8"));
		}
		
		priceTypeText.setText(pkg.getName());
		priceText.setText("¥" + NumberFormatter.formatNumber(pkg.getPrice()));
		
		return root;
	}
}
