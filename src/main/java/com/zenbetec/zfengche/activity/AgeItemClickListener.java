/*
 * Handles a pick in the age dialog: it records the chosen index on the filter activity, retitles
 * the screen with the chosen range, then empties the product list and reloads it from the first
 * page.
 */
package com.zenbetec.zfengche.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.zenbetec.zfengche.entry.Age;

class AgeItemClickListener implements AdapterView.OnItemClickListener {
	final ProductFilterActivity activity;
	private final AlertDialog dialog;

	AgeItemClickListener(ProductFilterActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.ageIndex = position;
		if (position == 0) {
			activity.setTitle("不限年龄");
		} else {
			// item 0 is "no age limit", so the age list is shifted by one
			Age age = activity.comboBox.getAgeComboBox().get(activity.ageIndex - 1);
			activity.setTitle(age.getAgeMin() + "-" + age.getAgeMax() + "岁");
		}
		// The list is emptied and hidden before the reload, so results for the previous age range
		// are not shown while the new page loads.
		activity.adapter.clear();
		activity.adapter.notifyDataSetChanged();
		dialog.cancel();
		activity.listView.setVisibility(View.GONE);
		activity.showLoadingIndicator();
		activity.loadProducts(0);
	}
}
