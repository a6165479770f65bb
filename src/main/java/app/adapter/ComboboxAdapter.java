/*
 * Renders each list entry as a centered, padded TextView built in code, with no layout inflation,
 * and takes the label from whichever of two entry types the item is.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.DisplayUtils;

import com.zenbetec.zfengche.entry.ProductPackage;
import com.zenbetec.zfengche.entry.SelfShotCombobox;

import java.util.List;

public class ComboboxAdapter extends BaseListAdapter {

	public ComboboxAdapter(Context context) {
		this(context, null);
	}
	
	public ComboboxAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With a null convertView there is no recycled row, so the TextView and its fixed styling
		// are made once; a recycled view keeps that styling and only gets new text.
		TextView tv;
		if (convertView == null) {
			tv = new TextView(getContext());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tv.setTextColor(Color.parseColor("#616161"));
			tv.setGravity(Gravity.CENTER);
			int padding = DisplayUtils.dipToPx(getContext(), 10);
			tv.setPadding(padding, padding, padding, padding);
		} else {
			tv = (TextView) convertView;
		}
		Object item = getItem(position);
		
		// Stays null for items of any other type, and setText(null) then shows an empty label,
		// which also clears text left on a recycled view.
		String title = null;
		if (item instanceof SelfShotCombobox) {
			title = ((SelfShotCombobox) item).getTitle();
		} else if(item instanceof ProductPackage) {
			title = ((ProductPackage)item).getName();
		}
		
		tv.setText(title);

		return tv;
	}
}
