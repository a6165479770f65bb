/*
 * Collects the purchase details for a product, or one of its packages, and submits them as an
 * order. initData takes the product and the optional package from the saved state or the launching
 * intent. initViews relies on those fields and on preferenceHelper already being set, fills the
 * screen and attaches the quantity watcher. The quantity field drives the rest: the minus and plus
 * buttons only rewrite its text, while afterTextChanged clamps the value and recomputes the total.
 * submitOrder checks the name and phone, then posts the order with the quantity and a computed
 * paid amount to /order/addOrder.
 */
package com.zenbetec.zfengche.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.NumberFormatter;
import app.util.PreferenceStore;
import app.util.StringUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.AddOrderContentInfo;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.ProductDetail;
import com.zenbetec.zfengche.entry.ProductPackage;
import com.zenbetec.zfengche.http.ApiClient;

public class BuyInfoActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener {

	/**
	 * The product being bought; initViews reads its title unconditionally, so it must be present
	 * in the intent or the saved state.
	 */
	private ProductDetail productDetail;
	/**
	 * Optional package; when it is null, the product's own price and activity time are used and no
	 * quantity cap applies.
	 */
	private ProductPackage productPackage;
	private TextView productTitleText;
	private TextView activityTimeText;
	private LinearLayout quantityLayout;
	private TextView subButton;
	private EditText quantityEdit;
	private TextView addButton;
	private TextView packageNameText;
	private TextView packagePriceText;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText remarkEdit;
	private TextView clauseText;
	private TextView totalText;
	private TextView confirmButton;

	/**
	 * Used to prefill the contact name and phone; it is created in initData before initViews reads
	 * from it.
	 */
	PreferenceStore preferenceHelper;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_info);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both objects are saved so that a recreated activity restores the same selection instead
		// of depending on the intent again.
		outState.putSerializable("productPackage", productPackage);
		outState.putSerializable("productDetail", productDetail);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// A saved bundle takes priority over the intent extras.
		if (savedInstanceState != null) {
			productPackage = (ProductPackage) savedInstanceState
					.getSerializable("productPackage");
			productDetail = (ProductDetail) savedInstanceState
					.getSerializable("productDetail");
		} else {
			productPackage = (ProductPackage) getIntent().getSerializableExtra(
					"productPackage");
			productDetail = (ProductDetail) getIntent().getSerializableExtra(
					"productDetail");
		}
		preferenceHelper = new PreferenceStore(activity);
	}

	@Override
	public void initViews() {
		super.initViews();
		setTitle("购买信息");
		productTitleText = (TextView) findViewById(R.id.buy_info_tv_product_title);
		activityTimeText = (TextView) findViewById(R.id.buy_info_tv_activity_time);
		quantityLayout = (LinearLayout) findViewById(R.id.buy_info_ll_quantity);
		subButton = (TextView) findViewById(R.id.buy_info_tv_sub);
		quantityEdit = (EditText) findViewById(R.id.buy_info_et_quantity);
		addButton = (TextView) findViewById(R.id.buy_info_tv_add);
		packageNameText = (TextView) findViewById(R.id.buy_info_tv_package_name);
		packagePriceText = (TextView) findViewById(R.id.buy_info_tv_package_price);
		nameEdit = (EditText) findViewById(R.id.buy_info_et_name);
		phoneEdit = (EditText) findViewById(R.id.buy_info_et_phone);
		remarkEdit = (EditText) findViewById(R.id.buy_info_et_remark);
		clauseText = (TextView) findViewById(R.id.buy_info_tv_clause);
		totalText = (TextView) findViewById(R.id.buy_info_tv_total);
		confirmButton = (TextView) findViewById(R.id.buy_info_tv_confire);
		productTitleText.setText(productDetail.getTitle());
		// Without a package, the name slot shows the product price (or the free label) and the
		// separate price slot is hidden. With a paid package, the name and the price are shown
		// side by side. A free package hides the price slot.
		if (productPackage == null) {
			activityTimeText.setText("活动时间："
					+ TimeUtils.formatDateRange(productDetail.getActivityTime(),
							productDetail.getActivityTimeEnd()));
			if (productDetail.getPrice() == 0) {
				packageNameText.setText("免费");
				confirmButton.setText("去参加");
			} else {
				packageNameText.setText("¥"
						+ NumberFormatter.formatNumber(productDetail
								.getPrice()));
				confirmButton.setText("去支付");
			}
			packagePriceText.setVisibility(View.GONE);
		} else {
			activityTimeText.setText("活动时间："
					+ TimeUtils.formatDateRange(productPackage.getActivityTime(),
							productPackage.getActivityTimeEnd()));
			if (productPackage.getPrice() == 0) {
				packageNameText.setText("免费");
				confirmButton.setText("去参加");
				packagePriceText.setVisibility(View.GONE);
			} else {
				packageNameText.setText(productPackage.getName());
				packagePriceText.setText("¥"
						+ NumberFormatter.formatNumber(productPackage
								.getPrice()));
				confirmButton.setText("去支付");
			}
		}

		// Prefills the contact fields from the stored preference values under these keys.
		String oldName = preferenceHelper.getString("order_client_name");
		String oldTel = preferenceHelper.getString("order_tel");
		nameEdit.setText(oldName);
		phoneEdit.setText(oldTel);

		// The watcher is attached before the initial text is set, so setting 1 already runs
		// afterTextChanged and shows the starting total.
		quantityEdit.addTextChangedListener(this);
		quantityEdit.setText(String.valueOf(1));

		// A ClickableSpan only receives taps when its TextView uses LinkMovementMethod.
		clauseText.setMovementMethod(LinkMovementMethod.getInstance());
		SpannableStringBuilder style = new SpannableStringBuilder();
		style.append("我已阅读并同意");
		style.append("预定须知和重要条款");
		// The span starts after the lead-in phrase and runs to the end, so only the terms phrase
		// is clickable.
		style.setSpan(new ClauseSpan(), "我已阅读并同意".length(), style.length(),
				0);
		clauseText.setText(style);

		subButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_info_tv_sub:
			decreaseQuantity();
			break;
		case R.id.buy_info_tv_add:
			increaseQuantity();
			break;
		case R.id.buy_info_tv_confire:
			submitOrder();
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Calling setText here re-enters this method with the new text. An empty or non-positive
		// entry is therefore reset to 1, and the total is computed on that second pass.
		if (s.length() <= 0) {
			quantityEdit.setText("1");
		} else {
			int quantity = Integer.parseInt(s.toString());
			if (quantity <= 0) {
				quantityEdit.setText("1");
			} else {
				if (productPackage == null
						|| productPackage.getAmountRemain() == null) {
					// without a package the product's own price applies
					float price = productPackage == null ? productDetail
							.getPrice() : productPackage.getPrice();
					// A zero price shows the free label instead of a total.
					if (price != 0) {
						totalText.setText("总价  ¥"
								+ NumberFormatter.formatProduct(quantity,
										price));
					} else {
						totalText.setText("免费");
					}
				} else {
					// The cap is at least 1, so the field never settles below 1. For example, with
					// 3 remaining, typing 5 rewrites the field to 3, which re-enters this method
					// and shows the total for 3. A remaining count of 0 still allows 1.
					int amountRemain = Math.max(productPackage.getAmountRemain()
							.intValue(), 1);
					if (quantity > amountRemain) {
						quantityEdit.setText(String.valueOf(amountRemain));
					} else {
						if (productPackage.getPrice() != 0) {
							totalText
									.setText("总价  ¥"
											+ NumberFormatter.formatProduct(
													quantity,
													productPackage.getPrice()));
						} else {
							totalText.setText("免费");
						}
					}
				}
			}
		}
	}

	/**
	 * Only steps down while the value is above 1, so this button never takes the field below 1.
	 */
	private void decreaseQuantity() {
		int oldQuantity = Integer.parseInt(quantityEdit.getText().toString());
		if (oldQuantity > 1) {
			oldQuantity--;
			if (oldQuantity > 0) {
				quantityEdit.setText(String.valueOf(oldQuantity));
			}
		}
	}

	private void increaseQuantity() {
		int oldQuantity = Integer.parseInt(quantityEdit.getText().toString());
		oldQuantity++;
		// Without a known remaining count there is no cap. Otherwise the increment is dropped once
		// it would exceed the remaining amount; for example, at 3 of 3 a tap leaves 3.
		if (productPackage == null || productPackage.getAmountRemain() == null) {
			quantityEdit.setText(String.valueOf(oldQuantity));
		} else {
			if (oldQuantity <= productPackage.getAmountRemain().intValue()) {
				quantityEdit.setText(String.valueOf(oldQuantity));
			}
		}
	}

	// Opens the booking terms when the highlighted part of the text is tapped
	private class ClauseSpan extends ClickableSpan {

		@Override
		public void onClick(View widget) {
			Intent intent = new Intent(activity, ClauseActivity.class);
			startActivity(intent);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Keeps the default link styling, then overrides it with a fixed color and no
			// underline.
			super.updateDrawState(ds);
			ds.setColor(Color.parseColor("#FF696D"));
			ds.setUnderlineText(false);
		}

	}

	/**
	 * Checks stop at the first failure with a toast, first an empty name and then a phone that
	 * fails isValidPhone; nothing is sent in either case.
	 */
	private void submitOrder() {
		String clientName = nameEdit.getText().toString().trim();
		if (StringUtils.isEmpty(clientName)) {
			ToastUtils.showShort("请填写真实姓名");
			return;
		}
		String tel = phoneEdit.getText().toString().trim();
		if (!StringUtils.isValidPhone(tel)) {
			ToastUtils.showShort("请填写联系电话");
			return;
		}
		String remark = remarkEdit.getText().toString().trim();
		JsonObject params = new JsonObject();
		params.addProperty("userId", App.getCurrentUserId());
		params.addProperty("clientName", clientName);
		params.addProperty("productId", productDetail.getId());
		// The remark key is only sent when the remark is non-empty.
		if (!StringUtils.isEmpty(remark)) {
			params.addProperty("remark", remark);
		}
		params.addProperty("tel", tel);

		// The quantity is read from the field the watcher keeps at 1 or more. The paid amount is
		// the string NumberFormatter.formatProduct builds from the quantity and the applicable
		// unit price.
		int quantity = Integer.parseInt(quantityEdit.getText().toString()
				.trim());
		params.addProperty("quantity", quantity);
		String actuallyPaid;
		if (productPackage == null) {
			actuallyPaid = NumberFormatter.formatProduct(quantity,
					productDetail.getPrice());
		} else {
			actuallyPaid = NumberFormatter.formatProduct(quantity,
					productPackage.getPrice());
			// packageId is only included when a package was chosen.
			params.addProperty("packageId", productPackage.getId());
		}
		params.addProperty("actuallyPaid", actuallyPaid);
		CommonConditionInfo conditionInfo = new CommonConditionInfo();
		// The same params object is serialized as the request body and is also handed to the
		// callback.
		conditionInfo.setData(new GsonBuilder().create().toJson(params));
		ApiClient.getInstance().postJson("/order/addOrder", conditionInfo,
				new BuyInfoCallback(this, activity, AddOrderContentInfo.class,
						params));
	}

}
