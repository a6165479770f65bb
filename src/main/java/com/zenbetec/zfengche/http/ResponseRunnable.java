/*
 * Carries a reply string from the worker thread to the main looper, where run passes it to the
 * handler's deliver. A null reply means the request failed.
 */
package com.zenbetec.zfengche.http;

/**
 * 在主线程处理返回内容
 */
class ResponseRunnable implements Runnable {

	/** 回调 */
	private final JsonResponseHandler<?> handler;
	/** 返回内容，网络错误时为 null */
	private final String response;

	ResponseRunnable(JsonResponseHandler<?> handler, String response) {
		this.handler = handler;
		this.response = response;
	}

	@Override
	public void run() {
		handler.deliver(response);
	}
}
