package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.ImagePicker;
import com.zenbetec.zfengche.R;

import java.io.File;

/**
 * 网页（横幅、消息链接）
 */
public class BannerWebInfoActivity extends BaseActivity {

	/** 网址 */
	private String url;
	/** 网页 */
	private WebView webView;
	/** 加载进度 */
	View progressView;
	/** 消息处理 */
	Handler handler;
	/** 网页选择文件的回调 */
	ValueCallback<Uri[]> fileCallback;
	/** 选择图片 */
	private ImagePicker picker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_info);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		url = getIntent().getStringExtra("url");
		handler = new BannerWebHandler(this);
		picker = new ImagePicker(this);
	}

	@Override
	public void initViews() {
		super.initViews();
		progressView = findViewById(R.id.banner_info_pb_loading);
		webView = (WebView) findViewById(R.id.banner_info_web_info);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new FileChooserChromeClient(this));
	}

	@Override
	public void loadData() {
		super.loadData();
		webView.loadUrl(url);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (fileCallback == null) {
			return;
		}
		Uri[] result = null;
		if (resultCode == RESULT_OK) {
			// 相册返回图片地址，拍照的图片在 cameraPath
			Uri uri = data != null && data.getData() != null ? data.getData()
					: Uri.fromFile(new File(picker.getCameraPath()));
			result = new Uri[] { uri };
		}
		fileCallback.onReceiveValue(result);
		fileCallback = null;
	}

	static class FileChooserChromeClient extends WebChromeClient {
		/** 所在页面 */
		final BannerWebInfoActivity activity;

		FileChooserChromeClient(BannerWebInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			activity.setTitle(title);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				activity.handler.post(new BannerWebRunnable(this));
			}
		}

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
				FileChooserParams fileChooserParams) {
			activity.fileCallback = filePathCallback;
			activity.picker.showPicker(new BannerWebCancelListener(activity));
			return true;
		}
	}
}
