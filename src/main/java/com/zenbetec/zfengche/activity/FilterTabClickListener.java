/*
 * Handles a tap on one circle tab of the filter screen: it records the tab's position as the
 * selected circle, empties and hides the product list, and reloads from the first page. It then
 * restyles every tab so that only the selected one is highlighted.
 */
package com.zenbetec.zfengche.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zenbetec.zfengche.R;

class FilterTabClickListener implements View.OnClickListener {
	final ProductFilterActivity activity;
	private final int position;

	FilterTabClickListener(ProductFilterActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.circleIndex = position;
		activity.adapter.clear();
		activity.adapter.notifyDataSetChanged();
		activity.listView.setVisibility(View.GONE);
		activity.showLoadingIndicator();
		activity.loadProducts(0);

		// highlight the selected tab and reset the others
		for (int i = 0; i < activity.circleGrid.getChildCount(); i++) {
			// Every child of the grid is cast to TextView, and child index i is compared with the
			// tab position, so children must be in tab order.
			TextView textView = (TextView) activity.circleGrid.getChildAt(i);
			if (i == activity.circleIndex) {
				textView.setTextColor(Color.parseColor("#ff565b"));
				textView.setBackgroundResource(R.drawable.product_filter_circle_bg);
			} else {
				textView.setTextColor(Color.parseColor("#737373"));
				textView.setBackgroundColor(Color.WHITE);
			}
		}
	}
}
