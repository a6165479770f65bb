/*
 * Shows age-range filter choices as centered text rows. A leading "no limit" row comes before the
 * supplied list, and the row whose position equals the selection given at construction is drawn in
 * the highlight color.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbetec.zfengche.entry.Age;

import app.util.DisplayUtils;

import java.util.List;

public class AgeFilterAdapter extends BaseListAdapter<Age> {
    /**
     * Position among the displayed rows: 0 is the "no limit" row and row n shows list item n-1.
     */
    private int selectedPosition;

    public AgeFilterAdapter(Context context, List<Age> list, int selected) {
        super(context, list);
        this.selectedPosition = selected;
    }

    @Override
    public int getCount() {
        // Adds one row for the leading "no limit" entry, so an empty list still yields one row.
        return super.getCount() + 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = new TextView(getContext());
            TextView itemView = (TextView) view;
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            itemView.setGravity(Gravity.CENTER);
            int padding = DisplayUtils.dipToPx(getContext(), 10.0f);
            itemView.setPadding(padding, padding, padding, padding);
        }
        TextView itemView = (TextView) view;
        if (position == 0) {
            itemView.setText("不限年龄");
        } else {
            // Shifts by one because row 0 is not backed by the list; for example, row 3 shows list
            // item 2.
            Age item = getItem(position - 1);
            itemView.setText(item.getAgeMin() + "-" + item.getAgeMax() + "岁");
        }
        if (position == this.selectedPosition) {
            itemView.setTextColor(Color.parseColor("#ff565b"));
        } else {
            itemView.setTextColor(Color.parseColor("#616161"));
        }
        return itemView;
    }
}
