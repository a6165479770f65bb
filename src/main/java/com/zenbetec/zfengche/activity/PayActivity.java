/*
 * Shows the amount to pay for one order and, when the pay button is tapped, posts a pay request
 * for that order number to the server. initData fills actuallyPaid and orderNo from saved state
 * when the activity is recreated, otherwise from the launching intent. initViews formats
 * actuallyPaid into the price label, so it must run after initData. The response goes to
 * PayConfigCallback, and handlePayConfig runs AlipayRunnable with an order string on a separate
 * thread.
 */
package com.zenbetec.zfengche.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.PayConfigContentInfo;
import com.zenbetec.zfengche.entry.PayOrderRequest;
import com.zenbetec.zfengche.http.ApiClient;

import app.util.NumberFormatter;

public class PayActivity extends BaseActivity implements View.OnClickListener {
	private static final int TYPE_ONE = 1;
	private static final int TYPE_TWO = 2;
	private TextView actuallyPaidView;
	private float actuallyPaid;
	TextView payButton;
	String orderNo;
	Handler handler = new PayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys match those initData reads back when savedInstanceState is not null.
		outState.putFloat("actuallyPaid", actuallyPaid);
		outState.putString("orderNo", orderNo);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			actuallyPaid = savedInstanceState.getFloat("actuallyPaid");
			orderNo = savedInstanceState.getString("orderNo");
		} else {
			// A missing extra gives 0, which initViews shows as a zero price, and a missing
			// orderNo stays null.
			actuallyPaid = getIntent().getFloatExtra("actuallyPaid", 0);
			orderNo = getIntent().getStringExtra("orderNo");
		}
	}

	@Override
	public void initViews() {
		setTitle("支付");
		actuallyPaidView = (TextView) findViewById(R.id.pay_tv_actually_paid);
		payButton = (TextView) findViewById(R.id.pay_tv_pay);
		actuallyPaidView.setText("¥" + NumberFormatter.formatNumber(actuallyPaid));
		payButton.setOnClickListener(this);
	}

	@Override
	public void loadData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_tv_pay: {
			payOrder();
			break;
		}
		}
	}

	private void payOrder() {
		PayOrderRequest request = new PayOrderRequest();
		request.setOrderNo(orderNo);
		// Payment type is fixed at 0 for every request from this screen.
		request.setPaymentType(0);
		CommonConditionInfo info = new CommonConditionInfo();
		// The request is serialized to JSON with Gson and carried as the data string of the
		// generic wrapper posted to the endpoint.
		info.setData(new GsonBuilder().create().toJson(request));
		ApiClient.getInstance().postJson("/order/payOrder", info,
				new PayConfigCallback(this, activity, PayConfigContentInfo.class));
	}

	void handlePayConfig(String orderString) {
		AlipayRunnable payRunnable = new AlipayRunnable(this, orderString);
		// The runnable gets its own thread, so its work does not block the main thread that
		// handles UI events.
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}
