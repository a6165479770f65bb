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
 * 列表页面基类：setContentView 后绑定标题栏和列表提示，依次调用 initData、initViews、loadInitialData
 */
public class BaseListActivity extends FragmentActivity {

    /** 当前页面 */
    protected Activity activity;
    /** 当前页面 */
    protected Activity context;
    /** 标题 */
    protected TextView titleView;
    /** 标题栏右侧按钮 */
    protected TextView rightView;
    /** 标题栏加载进度 */
    protected View progressView;
    /** 错误提示 */
    protected View messageView;
    /** 错误提示文字 */
    protected TextView messageText;
    /** 加载动画 */
    protected ImageView loadingView;
    /** 加载对话框 */
    private ProgressDialog progressDialog;
    /** onCreate 的参数 */
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        activity = this;
        context = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        titleView = (TextView) findViewById(R.id.title_tv_title);
        rightView = (TextView) findViewById(R.id.title_tv_right);
        progressView = findViewById(R.id.title_pb_loading);
        messageView = findViewById(R.id.view_msg);
        messageText = (TextView) findViewById(R.id.msg_tv_msg);
        loadingView = (ImageView) findViewById(R.id.common_iv_loading);
        findViewById(R.id.title_iv_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.msg_tv_retry).setOnClickListener(new RetryClickListener());
        hideView(loadingView);
        initData(savedInstanceState);
        initViews();
        loadInitialData();
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initViews() {
    }

    /** 首次加载 */
    public void loadInitialData() {
    }

    /** 重新加载 */
    public void loadData() {
    }

    public void onRetry() {
        loadData();
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** 显示加载动画 */
    public void showLoadingIndicator() {
        if (loadingView != null && loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) loadingView.getDrawable()).start();
        }
    }

    /** 隐藏加载提示（动画和对话框） */
    public void hideLoadingIndicator() {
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
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    /** 隐藏加载提示（对话框和动画） */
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

    /** 显示网络错误和重试按钮 */
    public void showNetworkError() {
        showView(messageView);
        messageText.setText("网络不给力~");
    }

    private class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            messageView.setVisibility(View.GONE);
            BaseListActivity.this.onRetry();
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
