/*
 * Fills the ticket lookup page from the order reply. It first stores the order on the activity and
 * shows its number, paid amount, name, unit price and quantity. It then tallies the ticket list by
 * status. A separate fengche ticket decides the status icon, the message and whether the confirm
 * button shows. onFinish hides the progress indicator after the base handling.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.util.NumberFormatter;
import app.util.StringUtils;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.Order;
import com.zenbetec.zfengche.entry.Ticket;
import com.zenbetec.zfengche.entry.TicketSearchContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class TicketSearchCallback extends JsonResponseHandler<TicketSearchContentInfo> {
	final InputTicketActivity activity;

	TicketSearchCallback(InputTicketActivity activity, Context context, Class<TicketSearchContentInfo> clazz) {
		super(context, clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(TicketSearchContentInfo data) {
		Order order = data.getData();
		activity.order = order;
		activity.resultView.setVisibility(View.VISIBLE);
		activity.orderIdText.setText("订单号：" + order.getOrderNo());
		activity.actuallyPaidText.setText("\u00a5" + NumberFormatter.formatNumber(order.getActuallyPaid()));
		// Falls back to the order title when the package name is empty.
		activity.packageNameText.setText(StringUtils.isEmpty(order.getPackageName()) ? order.getTitle() : order.getPackageName());
		activity.priceText.setText("\u00a5" + NumberFormatter.formatNumber(order.getPrice()));
		activity.quantityText.setText(Html.fromHtml("购买数量：<font color='#ff676b'>" + order.getQuantity() + "</font>"));

		// Status 0 counts as unused, 1 as used and any other value as invalid, and only used
		// tickets get a row with their time. For example, statuses 0, 1, 1 and 5 give
		// 【已使用2，已失效1，未使用1】 and two rows.
		int unusedCount = 0;
		int usedCount = 0;
		int invalidCount = 0;
		// Cleared first so a repeated lookup does not stack rows from the previous order.
		activity.ticketLayout.removeAllViews();
		for (Ticket ticket : order.getTickets()) {
			if (ticket.getStatus() == 0) {
				unusedCount++;
			} else if (ticket.getStatus() == 1) {
				usedCount++;
				TextView text = new TextView(activity);
				text.setText("风车码：" + ticket.getTicket() + "  (" + activity.formatTicketTime(ticket) + ")");
				activity.ticketLayout.addView(text);
			} else {
				invalidCount++;
			}
		}
		activity.ticketStatusText.setText("【已使用" + usedCount + "，已失效" + invalidCount + "，未使用" + unusedCount + "】");

		Ticket ticket = order.getFengcheTicket();
		// Unused hides the icon and offers the confirm button; used or invalid shows the matching
		// icon and hides the button.
		if (ticket.getStatus() == 0) {
			activity.statusIcon.setVisibility(View.GONE);
			activity.statusText.setText("风车码 " + ticket.getTicket() + " 未使用");
			activity.confirmButton.setVisibility(View.VISIBLE);
		} else {
			activity.statusIcon.setVisibility(View.VISIBLE);
			if (ticket.getStatus() == 1) {
				activity.statusIcon.setImageResource(R.drawable.me_circles_order_used_icon);
				activity.statusText.setText("风车码 " + ticket.getTicket() + " 已于 " + activity.formatTicketTime(ticket) + " 使用");
			} else {
				activity.statusIcon.setImageResource(R.drawable.me_circles_off_icon);
				activity.statusText.setText("风车码 " + ticket.getTicket() + " 已失效");
			}
			activity.confirmButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.hideProgress();
	}
}
