/*
 * Turns the reply to one request into callbacks on the main thread. deliver does nothing if cancel
 * was called. Otherwise a null body becomes a network message, and the JSON is either mapped whole
 * onto responseClass when code is 0 or its msg is taken as the error. Exactly one of onSuccess or
 * showToast runs, then onFinish. The on* methods forward to empty hooks that subclasses override.
 */
package com.zenbetec.zfengche.http;

import android.content.Context;

import app.util.ToastUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 请求回调：onStart → onSuccess 或 showToast → onFinish，均在主线程
 */
public class JsonResponseHandler<T> {

	/** 返回数据类型 */
	private final Class<T> responseClass;
	/** 是否已取消 */
	private volatile boolean cancelled;

	public JsonResponseHandler(Context context, Class<T> responseClass) {
		this.responseClass = responseClass;
	}

	public void onStart() {
		onRequestStart();
	}

	public void onRequestStart() {
	}

	public void onSuccess(T data) {
		handleData(data);
	}

	public void handleData(T data) {
	}

	public void showToast(String message) {
		ToastUtils.showShort(message);
	}

	public void onFinish() {
		onRequestFinish();
	}

	public void onRequestFinish() {
	}

	/** 取消后不再回调 */
	public void cancel() {
		cancelled = true;
	}

	/** 处理返回内容（code 为 0 成功，否则提示 msg），body 为 null 表示网络错误 */
	void deliver(String body) {
		if (cancelled) {
			return;
		}
		T data = null;
		String message = null;
		if (body == null) {
			message = "网络不给力~";
		} else {
			try {
				JsonObject json = JsonParser.parseString(body).getAsJsonObject();
				// A missing code or msg, or JSON that is not an object, throws here and ends in
				// the parse-error message. For example, {"code":1,"msg":"x"} shows x.
				if (json.get("code").getAsInt() == 0) {
					data = new GsonBuilder().create().fromJson(json, responseClass);
				} else {
					message = json.get("msg").getAsString();
				}
			} catch (RuntimeException e) {
				message = "数据解析错误";
			}
		}
		if (message == null) {
			onSuccess(data);
		} else {
			showToast(message);
		}
		onFinish();
	}
}
