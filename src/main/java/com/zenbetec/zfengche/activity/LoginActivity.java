/*
 * Runs the login page, with phone and password login plus third-party sign-in through UMShareAPI
 * for WeChat, QQ and Sina Weibo. initData creates the preference store and share API. initViews
 * then reads the last phone number from that store, so initData must run first. doLogin checks the
 * input, builds a LoginRequest with an encrypted password, keeps it in loginRequest and posts it
 * to /login. sendLoginAgain posts that same stored request again. onActivityResult passes every
 * result to the share API and closes this page when registration returns RESULT_OK.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import app.util.EncryptUtil;
import app.util.PreferenceStore;
import app.util.StringUtils;
import app.util.ToastUtils;
import com.google.gson.GsonBuilder;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.LoginContentInfo;
import com.zenbetec.zfengche.entry.LoginRequest;
import com.zenbetec.zfengche.http.ApiClient;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity implements OnClickListener {

	public static final int REQUEST_CODE_LOGIN = 1135;
	/** 手机号码 */
	private TextView phoneText;
	/** 密码 */
	private TextView passwordText;
	/** 忘记密码 */
	private TextView forgetPwdText;
	/** 登陆按钮 */
	private Button loginButton;
	/** 注册按钮 */
	private TextView registerText;
	/** 微信 */
	private TextView weixinText;
	/** QQ */
	private TextView qqText;
	/** 微博 */
	private TextView weiboText;
	/** 分享API */
	UMShareAPI shareApi;
	/** 登陆请求 */
	LoginRequest loginRequest;
	/** 本地存储 */
	PreferenceStore preferenceStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		preferenceStore = new PreferenceStore(activity);
		// The share API is kept for the three social login calls and for forwarding results in
		// onActivityResult.
		shareApi = UMShareAPI.a(this);
	}

	@Override
	public void initViews() {
		super.initViews();
		setTitle("登录");
		phoneText = (TextView) findViewById(R.id.login_et_phone_number);
		passwordText = (TextView) findViewById(R.id.login_et_pwd);
		forgetPwdText = (TextView) findViewById(R.id.login_tv_forget_pwd);
		loginButton = (Button) findViewById(R.id.login_btn_login);
		registerText = (TextView) findViewById(R.id.login_tv_register);
		weixinText = (TextView) findViewById(R.id.login_tv_weixin);
		qqText = (TextView) findViewById(R.id.login_tv_qq);
		weiboText = (TextView) findViewById(R.id.login_tv_weibo);

		// Prefills the phone field with the value stored under "last_login_user". This needs
		// preferenceStore, which initData creates.
		phoneText.setText(preferenceStore.getString("last_login_user"));

		// 监听
		forgetPwdText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerText.setOnClickListener(this);
		weixinText.setOnClickListener(this);
		qqText.setOnClickListener(this);
		weiboText.setOnClickListener(this);

	}

	@Override
	public void loadData() {

	}

	@Override
	public void onClick(View view) {
		// The keyboard is hidden on every click, before the click is dispatched.
		hideKeyboard();
		switch (view.getId()) {
		case R.id.login_btn_login:
			doLogin();
			break;
		case R.id.login_tv_register:
			// Request code 1147 is matched in onActivityResult, so this page closes once
			// registration reports RESULT_OK.
			startActivityForResult(new Intent(activity, RegisterActivity.class), 1147);
			break;
		case R.id.login_tv_forget_pwd:
			openForgetPassword();
			break;
		case R.id.login_tv_weixin:
			loginWithWeixin();// 微信
			break;
		case R.id.login_tv_qq:
			loginWithQq();// QQ
			break;
		case R.id.login_tv_weibo:
			loginWithWeibo();// 微博
			break;
		default:
			break;
		}
	}

	private void openForgetPassword() {
		Intent intent = new Intent(activity, RegisterActivity.class);
		// The password-reset flow reuses RegisterActivity with a statusCode extra of 1. It is
		// started without a result, so finishing it never closes this page.
		intent.putExtra("statusCode", 1);
		startActivity(intent);
	}

	/**
	 * 登陆
	 */
	private void doLogin() {
		String phone = phoneText.getText().toString().trim();
		// The input is trimmed first, so whitespace-only input counts as empty; a toast is shown
		// and no request is sent.
		if (StringUtils.isEmpty(phone)) {
			ToastUtils.showShort("请输入手机号码");
			return;
		}
		String pwd = passwordText.getText().toString().trim();
		if (StringUtils.isEmpty(pwd)) {
			ToastUtils.showShort("请输入密码");
			return;
		}
		LoginRequest loginData = new LoginRequest();
		loginData.setPhone(phone);
		// The password is sent only in the form EncryptUtil.encrypt returns, never as typed.
		loginData.setPassword(EncryptUtil.encrypt(pwd));
		loginData.setSource(0);
		// The request is stored in a field so sendLogin and sendLoginAgain can post it. The device
		// token is set after this line, but on the same object, so it is still sent.
		this.loginRequest = loginData;
		loginData.setDeviceToken(App.deviceToken);
		sendLogin();
	}

	final void sendLogin() {
		CommonConditionInfo condition = new CommonConditionInfo();
		condition.setData(new GsonBuilder().create().toJson(loginRequest));
		// The body is the request serialized to JSON inside CommonConditionInfo's data. The
		// callback is given LoginContentInfo.class for the response.
		ApiClient.getInstance().postJson("/login", condition, new LoginResponseCallback(this, this, LoginContentInfo.class));
	}

	/**
	 * 再次登陆
	 */
	final void sendLoginAgain() {
		CommonConditionInfo condition = new CommonConditionInfo();
		condition.setData(new GsonBuilder().create().toJson(loginRequest));
		// This does the same as sendLogin and relies on loginRequest having been set by an earlier
		// doLogin.
		ApiClient.getInstance().postJson("/login", condition, new LoginResponseCallback(this, this, LoginContentInfo.class));
	}

	/** 微信登陆 */
	private void loginWithWeixin() {
		SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
		// Each social login hands this activity to its own listener; the platform's result comes
		// back through onActivityResult.
		shareApi.a(this, platform, new WechatAuthListener(this));
	}

	/** QQ登陆 */
	private void loginWithQq() {
		SHARE_MEDIA platform = SHARE_MEDIA.QQ;
		shareApi.a(this, platform, new QqAuthListener(this));
	}

	/** 微博登陆 */
	private void loginWithWeibo() {
		SHARE_MEDIA platform = SHARE_MEDIA.SINA;
		shareApi.a(this, platform, new WeiboAuthListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to the share API before the registration check, so third-party
		// sign-in flows can finish.
		shareApi.a(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {// 注册成功后关闭登录页
			if (requestCode == 1147) {
				finish();
			}
		}

	}
}
