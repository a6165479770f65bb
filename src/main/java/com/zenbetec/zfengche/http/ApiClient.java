/*
 * Entry point for server calls. postJson turns a condition object into UTF-8 JSON, and upload
 * sends a file under a URL-encoded key. Both go through send, which calls the handler's onStart on
 * the caller's thread. It then builds the full URL from the api_url string resource and starts a
 * new thread for each request, running RequestRunnable.
 */
package com.zenbetec.zfengche.http;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.TextContentInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

/**
 * 接口请求：在工作线程发送，回调在主线程
 */
public class ApiClient {

	/** 单例 */
	private static ApiClient instance;

	public static synchronized ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	/** 以 JSON 提交请求 */
	public void postJson(String path, CommonConditionInfo body, JsonResponseHandler<?> handler) {
		send(path, new GsonBuilder().create().toJson(body).getBytes(Charset.forName("UTF-8")), null, handler);
	}

	/** 上传文件，返回的 data 为保存的 key */
	public void upload(String key, File file, JsonResponseHandler<TextContentInfo> handler) {
		try {
			send("/upload?key=" + URLEncoder.encode(key, "UTF-8"), null, file, handler);
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run.
			throw new IllegalStateException(e);
		}
	}

	private void send(String path, byte[] body, File file, JsonResponseHandler<?> handler) {
		handler.onStart();
		String url = App.getContext().getString(R.string.api_url) + path;
		new Thread(new RequestRunnable(url, body, file, handler)).start();
	}
}
