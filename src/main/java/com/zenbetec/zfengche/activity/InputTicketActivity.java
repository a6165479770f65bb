/*
 * Lets a vendor look up a ticket code entered for a product and then consume it. The product id
 * comes from the intent or the saved state. Searching from the keyboard posts the code, with the
 * user, vendor and product ids, to /vendor/queryTicket. The confirm button posts the same fields
 * to /vendor/consumeTicket, but it takes the code from order rather than from the text field, so
 * order must already hold an order when confirm is tapped. formatTicketTime turns a ticket's time
 * into display text.
 */
package com.zenbetec.zfengche.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.Order;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.entry.Ticket;
import com.zenbetec.zfengche.entry.TicketSearchContentInfo;
import com.zenbetec.zfengche.http.ApiClient;

import java.text.DecimalFormat;
import java.util.Calendar;

public class InputTicketActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Sent with both the query request and the consume request, and kept across recreation.
	 */
	private String productId;

	private EditText searchEdit;

	View resultView;
	TextView orderIdText;
	TextView actuallyPaidText;
	TextView packageNameText;
	TextView priceText;
	TextView quantityText;
	TextView ticketStatusText;
	/**
	 * Source of the ticket code that consumeTicket sends.
	 */
	Order order;
	ImageView statusIcon;
	TextView statusText;
	LinearLayout ticketLayout;
	TextView confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_ticket);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("productId", productId);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			productId = getIntent().getStringExtra("productId");
		} else {
			productId = savedInstanceState.getString("productId");
		}
	}

	@Override
	public void initViews() {
		setTitle("录入风车码");
		searchEdit = (EditText) findViewById(R.id.input_ticket_et_search);
		resultView = findViewById(R.id.input_ticket_view_result);
		orderIdText = (TextView) findViewById(R.id.input_ticket_tv_order_id);
		actuallyPaidText = (TextView) findViewById(R.id.input_ticket_tv_actually_paid);
		packageNameText = (TextView) findViewById(R.id.input_ticket_tv_package_name);
		priceText = (TextView) findViewById(R.id.input_ticket_tv_price);
		quantityText = (TextView) findViewById(R.id.input_ticket_tv_quantity);
		ticketStatusText = (TextView) findViewById(R.id.input_ticket_tv_ticket_status);
		statusIcon = (ImageView) findViewById(R.id.input_ticket_iv_status);
		statusText = (TextView) findViewById(R.id.input_ticket_tv_status);
		ticketLayout = (LinearLayout) findViewById(R.id.input_ticket_ll_ticket);
		confirmButton = (TextView) findViewById(R.id.input_ticket_tv_confire);

		searchEdit.setOnEditorActionListener(new SearchEditorActionListener());
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.input_ticket_tv_confire:
			consumeTicket();
			break;
		default:
			break;
		}
	}

	private class SearchEditorActionListener implements
			TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Either the IME search action or a hardware Enter key triggers a search. Checking
			// ACTION_DOWN keeps a single key press from searching twice, once on down and once on
			// up.
			if (actionId == EditorInfo.IME_ACTION_SEARCH
					|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
							&& event.getAction() == KeyEvent.ACTION_DOWN)) {
				searchTicket();
			}
			// Returning true consumes every editor action, including ones that did not start a
			// search.
			return true;
		}

	}

	void searchTicket() {
		String ticket = searchEdit.getText().toString().trim();
		// An empty code shows a toast and sends nothing.
		if (StringUtils.isEmpty(ticket)) {
			ToastUtils.showShort("请输入风车码");
			return;
		}
		showLoading();
		JsonObject params = new JsonObject();
		params.addProperty("userId", App.getCurrentUserId());
		params.addProperty("ticket", ticket);
		params.addProperty("vendorId", App.getUserInfo().getVendorId());
		params.addProperty("productId", productId);
		CommonConditionInfo conditionInfo = new CommonConditionInfo();
		conditionInfo.setData(new GsonBuilder().create().toJson(params));
		ApiClient.getInstance().postJson("/vendor/queryTicket", conditionInfo,
				new TicketSearchCallback(this, activity,
						TicketSearchContentInfo.class));
	}

	private void consumeTicket() {
		JsonObject params = new JsonObject();
		params.addProperty("userId", App.getCurrentUserId());
		// Uses the ticket code held by order, not the current contents of the search field, so
		// editing the field after a search does not change what is consumed.
		params.addProperty("ticket", order.getFengcheTicket().getTicket());
		params.addProperty("vendorId", App.getUserInfo().getVendorId());
		params.addProperty("productId", productId);
		CommonConditionInfo conditionInfo = new CommonConditionInfo();
		conditionInfo.setData(new GsonBuilder().create().toJson(params));
		ApiClient.getInstance().postJson("/vendor/consumeTicket",
				conditionInfo,
				new ConsumeTicketCallback(this, activity,
						TextContentInfo.class));
	}

	// Formats the ticket time as yyyy.MM.dd HH:mm
	String formatTicketTime(Ticket ticket) {
		// Calendar months are zero-based, hence the +1. The 00 pattern pads single digits, so
		// month index 2 becomes 03 and minute 7 becomes 07.
		Calendar c = TimeUtils.parseDateTime(ticket.getTime());
		DecimalFormat df = new DecimalFormat("00");

		return new StringBuilder(String.valueOf(c.get(Calendar.YEAR)))
				.append(".").append(df.format(c.get(Calendar.MONTH) + 1))
				.append(".").append(df.format(c.get(Calendar.DAY_OF_MONTH)))
				.append(" ").append(df.format(c.get(Calendar.HOUR_OF_DAY)))
				.append(":").append(df.format(c.get(Calendar.MINUTE)))
				.toString();
	}
}
