/*
 * Registration and password-reset screen, with statusCode picking the mode. The get-code button
 * first asks the server whether the phone is registered. Submit sends the phone, the code and the
 * encrypted password either to register or to reset. Each of the four requests goes through
 * ApiClient with a callback object from this package that holds this activity.
 */
package com.zenbetec.zfengche.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import app.util.EncryptUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.google.gson.JsonObject;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.IsPhoneRegisteredContentInfo;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.entry.UserInfoContentInfo;
import com.zenbetec.zfengche.http.ApiClient;

/**
 * 注册、找回密码页面
 */
public class RegisterActivity extends BaseActivity implements OnClickListener {

	/** 0 注册（手机号须未注册），1 找回密码（手机号须已注册） */
	int statusCode;
	/** 手机号码 */
	private EditText phoneEdit;
	/** 验证码 */
	EditText codeEdit;
	/** 密码 */
	private EditText passwordEdit;
	/** 获取验证码按钮 */
	Button getCodeButton;
	/** 注册按钮 */
	Button registerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Defaults to 0 when the extra is missing, so the screen opens in registration mode.
		statusCode = getIntent().getIntExtra("statusCode", 0);
	}

	@Override
	public void initViews() {
		super.initViews();
		// Reads statusCode, so initData must already have run; any non-zero value shows
		// reset-password mode, not only 1.
		setTitle(statusCode == 0 ? "注册" : "找回密码");
		phoneEdit = (EditText) findViewById(R.id.register_et_phone);
		codeEdit = (EditText) findViewById(R.id.register_et_verification_code);
		passwordEdit = (EditText) findViewById(R.id.register_et_pwd);
		getCodeButton = (Button) findViewById(R.id.register_btn_get_verification_code);
		registerButton = (Button) findViewById(R.id.register_btn_register);
		registerButton.setText(statusCode == 0 ? "注册" : "找回密码");

		phoneEdit.addTextChangedListener(new RegisterTextWatcher(this));
		getCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		hideKeyboard();
		switch (view.getId()) {
		case R.id.register_btn_get_verification_code:
			checkPhone();
			break;
		case R.id.register_btn_register:
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * 检查手机号是否已注册，符合要求再发送验证码
	 */
	private void checkPhone() {
		// Only emptiness of the trimmed text is checked here before the request goes out.
		String phone = phoneEdit.getText().toString().trim();
		if (StringUtils.isEmpty(phone)) {
			ToastUtils.showShort("请输入手机号码");
			return;
		}
		// The callback is given the phone as well, so it still has the number when the reply
		// arrives.
		ApiClient.getInstance().postJson("/user/isPhoneRegistered", phoneCondition(phone),
				new RegisterPhoneCheckCallback(this, activity, IsPhoneRegisteredContentInfo.class, phone));
	}

	/**
	 * 发送验证码
	 */
	void sendVerifyCode(String phone) {
		// Not private, unlike checkPhone, so other classes in this package can call it.
		ApiClient.getInstance().postJson("/user/sendVerifyCode", phoneCondition(phone),
				new RegisterCodeCallback(this, activity, TextContentInfo.class));
	}

	private CommonConditionInfo phoneCondition(String phone) {
		// Builds the JSON object and stores its string form in data; for phone 123 the data
		// becomes {"phone":"123"}.
		JsonObject params = new JsonObject();
		params.addProperty("phone", phone);
		CommonConditionInfo condition = new CommonConditionInfo();
		condition.setData(params.toString());
		return condition;
	}

	/**
	 * 注册或重置密码
	 */
	private void submit() {
		// Fields are checked in the order phone, code, password; the first empty one shows its
		// toast and stops the submit.
		String phone = phoneEdit.getText().toString().trim();
		if (StringUtils.isEmpty(phone)) {
			ToastUtils.showShort("请输入手机号码");
			return;
		}
		String code = codeEdit.getText().toString().trim();
		if (StringUtils.isEmpty(code)) {
			ToastUtils.showShort("请输入验证码");
			return;
		}
		String pwd = passwordEdit.getText().toString().trim();
		if (StringUtils.isEmpty(pwd)) {
			ToastUtils.showShort("请输入密码");
			return;
		}
		JsonObject params = new JsonObject();
		params.addProperty("phone", phone);
		params.addProperty("code", code);
		// Only the password goes through EncryptUtil; the phone and code are sent as typed, after
		// trimming.
		params.addProperty("password", EncryptUtil.encrypt(pwd));
		CommonConditionInfo condition = new CommonConditionInfo();
		condition.setData(params.toString());
		// Loading is shown only after every check passes, so a failed check returns before it
		// appears.
		showLoading();
		// Mode 0 registers and expects user info back; any other value resets the password and
		// expects a text reply.
		if (statusCode == 0) {
			ApiClient.getInstance().postJson("/user/register", condition,
					new RegisterCallback(this, activity, UserInfoContentInfo.class, phone));
		} else {
			ApiClient.getInstance().postJson("/user/resetPassword", condition,
					new RegisterNoticeCallback(this, activity, TextContentInfo.class));
		}
	}
}
