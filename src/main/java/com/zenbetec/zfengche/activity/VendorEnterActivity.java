/*
 * Collects a merchant's application to join. initViews binds five text fields and a submit button.
 * submit checks each trimmed field in turn, stops at the first empty one with a toast, and
 * otherwise posts all five plus the current user id as a JSON string to
 * /vendor/addAttractedVendor. A VendorEnterCallback handles the reply.
 */
package com.zenbetec.zfengche.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.ApiClient;

import app.util.StringUtils;
import app.util.ToastUtils;

public class VendorEnterActivity extends BaseActivity implements View.OnClickListener {

	// 上传信息
	private EditText nameEdit;
	private EditText telEdit;
	private EditText vendorNameEdit;
	private EditText addressEdit;
	private EditText descriptionEdit;
	private TextView submitView;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set here so that initViews can find the vendor_enter_* ids; lookups before
		// this point would return null.
		setContentView(R.layout.activity_vendor_enter);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

	}

	@Override
	public void initViews() {
		super.initViews();
		setTitle("入驻");

		// 初始化内容视图
		nameEdit = (EditText) findViewById(R.id.vendor_enter_et_name);
		telEdit = (EditText) findViewById(R.id.vendor_enter_et_tel);
		vendorNameEdit = (EditText) findViewById(R.id.vendor_enter_et_vendor_name);
		addressEdit = (EditText) findViewById(R.id.vendor_enter_et_address);
		descriptionEdit = (EditText) findViewById(R.id.vendor_enter_et_description);
		submitView = (TextView) findViewById(R.id.vendor_enter_tv_submit);

		// Only the submit button gets a listener; the text fields are read on demand inside
		// submit.
		submitView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view id fall through and do nothing.
		switch (v.getId()) {
		case R.id.vendor_enter_tv_submit:
			submit();
			break;
		}
	}

	/***
	 * 提交入驻信息
	 */
	private void submit() {
		// Fields are checked in screen order and trimmed, so whitespace-only input counts as
		// empty. For example, a filled name with a blank phone shows the phone toast and sends
		// nothing.
		String nameStr = nameEdit.getText().toString().trim();
		if (StringUtils.isEmpty(nameStr)) {
			ToastUtils.showShort("请填写姓名");
			return;
		}
		String telStr = telEdit.getText().toString().trim();
		if (StringUtils.isEmpty(telStr)) {
			ToastUtils.showShort("请填写电话");
			return;
		}
		String vendorNameStr = vendorNameEdit.getText().toString().trim();
		if (StringUtils.isEmpty(vendorNameStr)) {
			ToastUtils.showShort("请填写商户名");
			return;
		}
		String addressStr = addressEdit.getText().toString().trim();
		if (StringUtils.isEmpty(addressStr)) {
			ToastUtils.showShort("请填写商户地址");
			return;
		}
		String descriptionStr = descriptionEdit.getText().toString().trim();
		if (StringUtils.isEmpty(descriptionStr)) {
			ToastUtils.showShort("请填写体验内容");
			return;
		}

		// The request is sent only after all five checks pass; the user id comes from App at
		// submit time.
		JsonObject postJson = new JsonObject();
		postJson.addProperty("userId", App.getCurrentUserId());
		postJson.addProperty("name", nameStr);
		postJson.addProperty("tel", telStr);
		postJson.addProperty("vendorName", vendorNameStr);
		postJson.addProperty("address", addressStr);
		postJson.addProperty("description", descriptionStr);

		CommonConditionInfo condition = new CommonConditionInfo();
		// The five values travel as one serialized JSON string in CommonConditionInfo's data, not
		// as separate request fields.
		condition.setData(new GsonBuilder().create().toJson(postJson));
		// activity is the context field this class inherits, and it is passed to the callback
		// along with TextContentInfo as the reply type.
		ApiClient.getInstance().postJson("/vendor/addAttractedVendor",
				condition, new VendorEnterCallback(this, activity,
						TextContentInfo.class));
	}
}
