/*
 * Shows provinces or cities as plain padded TextViews created in code, labelled with the province
 * name or the city name depending on each item's type.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.DisplayUtils;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.City;
import com.zenbetec.zfengche.entry.Province;

public class RegionAdapter extends BaseListAdapter {

	public RegionAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		if (convertView == null) {
			tv = new TextView(getContext());
			int padding = DisplayUtils.dipToPx(getContext(), 10);
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			tv.setTextColor(getContext().getResources().getColor(
					R.color.text_black));
		} else {
			tv = (TextView) convertView;
		}

		Object item = getItem(position);

		// Items of any other type leave the text untouched, so a recycled view keeps its earlier
		// label.
		if (item instanceof Province) {
			tv.setText(((Province) item).getProvinceName());
		} else if (item instanceof City) {
			tv.setText(((City) item).getCityName());
		}

		return tv;
	}
}
