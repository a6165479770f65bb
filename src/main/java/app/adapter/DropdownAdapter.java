/*
 * Renders a list of strings as plain text rows for a dropdown. The row at the selected index gets
 * red text and a check icon on its right. Both indexes are fixed at construction and are only read
 * back through the getters.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.DisplayUtils;

import com.zenbetec.zfengche.R;

import java.util.List;

public class DropdownAdapter extends BaseListAdapter<String> {

	private int initialIndex = -1;
	private int selectedIndex;

	public DropdownAdapter(Context context, int initialIndex,
			List<String> datas, int selectedIndex) {
		super(context, datas);

		this.initialIndex = initialIndex;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView itemView;

		// Text size, padding and the white background are applied only when a new TextView is
		// built, because a recycled row already carries them.
		if (convertView == null) {
			itemView = new TextView(getContext());
			itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
			int paddingY = DisplayUtils.dipToPx(getContext(), 10);
			int paddingX = DisplayUtils.dipToPx(getContext(), 25);
			itemView.setPadding(paddingX, paddingY, paddingX, paddingY);
			itemView.setBackgroundColor(Color.WHITE);
		} else {
			itemView = (TextView) convertView;
		}

		// Both branches set the color and the right drawable, because a recycled row may still
		// show the check from the position it held before.
		if (position == selectedIndex) {
			itemView.setTextColor(Color.parseColor("#ff565b"));
			itemView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.pull_down_selected_check_icon, 0);
		} else {
			itemView.setTextColor(Color.parseColor("#696969"));
			itemView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		itemView.setText(getItem(position));

		return itemView;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public int getInitialIndex() {
		return initialIndex;
	}

}
