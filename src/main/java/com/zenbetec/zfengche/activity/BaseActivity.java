package com.zenbetec.zfengche.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetec.zfengche.R;

/**
 * 页面基类：setContentView 后绑定标题栏，依次调用 initData、initViews、loadData
 */
public class BaseActivity extends FragmentActivity {

	/** 当前页面 */
	protected Activity activity;
	/** 标题 */
	protected TextView titleView;
	/** 标题栏右侧按钮 */
	protected TextView rightView;
	/** 返回按钮 */
	protected View backButton;
	/** 标题栏加载进度 */
	private View progressBar;
	/** 加载动画 */
	private ImageView loadingView;
	/** 加载对话框 */
	private ProgressDialog progressDialog;
	/** onCreate 的参数 */
	private Bundle savedInstanceState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedInstanceState = savedInstanceState;
		activity = this;
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		titleView = (TextView) findViewById(R.id.title_tv_title);
		rightView = (TextView) findViewById(R.id.title_tv_right);
		backButton = findViewById(R.id.title_iv_back);
		progressBar = findViewById(R.id.title_pb_loading);
		loadingView = (ImageView) findViewById(R.id.common_iv_loading);
		hideView(loadingView);
		if (backButton != null) {
			backButton.setOnClickListener(new ActivityFinishClickListener(this));
		}
		initData(savedInstanceState);
		initViews();
		loadData();
	}

	@Override
	protected void onDestroy() {
		hideProgress();
		super.onDestroy();
		activity = null;
	}

	public void initData(Bundle savedInstanceState) {
	}

	public void initViews() {
	}

	public void loadData() {
	}

	public void setTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setRightText(String text) {
		if (rightView != null) {
			rightView.setText(text);
			rightView.setVisibility(View.VISIBLE);
		}
	}

	/** 显示标题栏进度和加载动画 */
	public void showLoadingIndicator() {
		showView(progressBar);
		if (loadingView != null && loadingView.getVisibility() == View.GONE) {
			loadingView.setVisibility(View.VISIBLE);
			((AnimationDrawable) loadingView.getDrawable()).start();
		}
	}

	/** 隐藏加载提示（进度、动画和对话框） */
	public void hideLoadingIndicator() {
		hideView(progressBar);
		if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
			((AnimationDrawable) loadingView.getDrawable()).stop();
			loadingView.setVisibility(View.GONE);
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/** 显示加载对话框 */
	public void showLoading() {
		showLoadingWithText("加载中...");
	}

	public void showLoadingWithText(String text) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.setMessage(text);
		progressDialog.show();
	}

	/** 隐藏加载提示（对话框、进度和动画） */
	public void hideProgress() {
		hideLoadingIndicator();
	}

	protected void hideView(View v) {
		if (v != null) {
			v.setVisibility(View.GONE);
		}
	}

	protected void showView(View v) {
		if (v != null) {
			v.setVisibility(View.VISIBLE);
		}
	}

	public void hideKeyboard() {
		// 隐藏键盘
		InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		if (m.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
