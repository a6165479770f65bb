/*
 * List adapter for orders together with their redemption codes. Each row shows the order number,
 * total, package name (falling back to the title), unit price and quantity. The display mode fixed
 * at construction controls the ticket section: mode 0 hides it, and mode 1 shows only per-status
 * counts. Modes 2 and 3 also list each used code with its formatted use time.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.Order;
import com.zenbetec.zfengche.entry.Ticket;

import java.text.DecimalFormat;
import java.util.Calendar;

import app.util.DisplayUtils;
import app.util.NumberFormatter;
import app.util.StringUtils;
import app.util.TimeUtils;

/**
 * 兑换码管理适配器
 */
public class TicketOrderAdapter extends BaseListAdapter<Order> {
    /**
     * Checked on every bind; getView handles the values 0 to 3.
     */
    private int displayMode;

    public TicketOrderAdapter(Context context, int displayMode) {
        super(context);
        this.displayMode = displayMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 加载数据项布局
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_order_manage, parent, false);
            holder = new ViewHolder();
            holder.orderIdText = (TextView) convertView.findViewById(R.id.order_manage_tv_order_id);
            holder.paidText = (TextView) convertView.findViewById(R.id.order_manage_tv_actually_paid);
            holder.packageNameText = (TextView) convertView.findViewById(R.id.order_manage_tv_package_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.order_manage_tv_price);
            holder.quantityText = (TextView) convertView.findViewById(R.id.order_manage_tv_quantity);
            holder.ticketStatusText = (TextView) convertView.findViewById(R.id.order_manage_tv_ticket_status);
            holder.ticketLayout = (LinearLayout) convertView.findViewById(R.id.order_manage_ll_ticket);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 加载数据
        Order item = getItem(position);

        holder.orderIdText.setText("订单号：" + item.getOrderNo());
        // The paid label shows the order's total price, while priceText below shows the unit
        // price.
        holder.paidText.setText("\u00a5" + NumberFormatter.formatNumber(item.getTotalPrice()));
        holder.packageNameText.setText(StringUtils.isEmpty(item.getPackageName()) ? item.getTitle() : item.getPackageName());
        holder.priceText.setText("\u00a5" + NumberFormatter.formatNumber(item.getPrice()));
        holder.quantityText.setText(Html.fromHtml("购买数量：<font color='#ff676b'>" + item.getQuantity() + "</font>"));

        // Cleared on every bind so a recycled row never shows the previous order's codes,
        // including in mode 0.
        holder.ticketLayout.removeAllViews();

        if (displayMode == 0) {
            holder.ticketStatusText.setVisibility(View.GONE);
            holder.ticketLayout.setVisibility(View.GONE);
        } else {
            int unusedCount = 0;
            int usedCount = 0;
            int invalidCount = 0;

            // Status 0 counts as unused, 1 as used and any other value as invalid; e.g. statuses
            // [0, 1, 1, 4] give unused 1, used 2, invalid 1. getTickets must not return null.
            for (Ticket ticket : item.getTickets()) {
                switch (ticket.getStatus()) {
                    case 0:
                        unusedCount++;
                        break;
                    case 1:
                        usedCount++;
                        // 模式 2、3 列出已使用的风车码
                        if (displayMode == 2 || displayMode == 3) {
                            TextView text = new TextView(getContext());
                            text.setBackgroundColor(Color.parseColor("#ffd477"));
                            // Padding of 11 dp horizontally and 5 dp vertically, converted to
                            // pixels for the current density.
                            int h = DisplayUtils.dipToPx(getContext(), 11);
                            int v = DisplayUtils.dipToPx(getContext(), 5);
                            text.setPadding(h, v, h, v);
                            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.5f);
                            // The code and its use time get different colours; the &nbsp entities
                            // add spacing between them.
                            text.setText(Html.fromHtml("<font color='#72410c'>风车码："
                                    + ticket.getTicket()
                                    + "&nbsp&nbsp&nbsp&nbsp"
                                    + "</font> "
                                    + "<font color='#a27620'>("
                                    + formatTicketTime(ticket)
                                    + ")"));
                            holder.ticketLayout.addView(text);
                        }
                        break;
                    default:
                        invalidCount++;
                }
            }

            // The summary lists the counts in the order used, invalid, unused.
            holder.ticketStatusText.setText("【已使用" + usedCount + "，已失效" + invalidCount + "，未使用" + unusedCount + "】");

            if (displayMode == 1) {
                holder.ticketStatusText.setVisibility(View.VISIBLE);
                holder.ticketLayout.setVisibility(View.GONE);
            } else if (displayMode == 2 || displayMode == 3) {
                holder.ticketStatusText.setVisibility(View.VISIBLE);
                holder.ticketLayout.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Formats as year.month.day hour:minute with two-digit fields except the year. Calendar.MONTH
     * is zero-based, hence the +1: month index 2 prints as 03, and hour 9 prints as 09.
     * parseDateTime must return a Calendar, not null.
     */
    private String formatTicketTime(Ticket ticket) {
        Calendar c = TimeUtils.parseDateTime(ticket.getTime());
        DecimalFormat df = new DecimalFormat("00");
        return "" + c.get(Calendar.YEAR) + "." + df.format(c.get(Calendar.MONTH) + 1) + "." + df.format(c.get(Calendar.DAY_OF_MONTH))
                + " " + df.format(c.get(Calendar.HOUR_OF_DAY)) + ":" + df.format(c.get(Calendar.MINUTE));
    }

    /**
     * Per-row cache of view references, kept in the row view's tag.
     */
    private class ViewHolder {
        private TextView orderIdText;
        private TextView paidText;
        private TextView packageNameText;
        private TextView priceText;
        private TextView quantityText;
        private TextView ticketStatusText;
        private LinearLayout ticketLayout;
    }
}
