/*
 * Shows product reminders as title and content rows. A row is inflated only when no recycled view
 * is given, and its two text views are cached in a holder stored as the view tag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.ProductReminder;

public class ProductReminderAdapter extends BaseListAdapter<ProductReminder> {
    /**
     * Holds one row's text views, looked up once per inflated row.
     */
    private class ReminderViewHolder {
        private TextView title;
        private TextView content;
    }

    public ProductReminderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ReminderViewHolder holder;
        if (view == null) {
            view = getInflater().inflate(R.layout.item_product_detail_reminder, parent, false);
            holder = new ReminderViewHolder();
            holder.title = (TextView) view.findViewById(R.id.product_detail_reminder_item_tv_title);
            holder.content = (TextView) view.findViewById(R.id.product_detail_reminder_item_tv_content);
            view.setTag(holder);
        } else {
            // Reused rows must come from this adapter, since the tag is cast back to the holder.
            holder = (ReminderViewHolder) view.getTag();
        }
        ProductReminder item = getItem(position);
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
        return view;
    }
}
