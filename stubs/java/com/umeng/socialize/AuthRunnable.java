// Part of the Umeng socialize stand-in: calls an UMAuthListener back as complete.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class AuthRunnable implements Runnable {

	/** 授权监听 */
	private final UMAuthListener listener;
	/** 平台 */
	private final SHARE_MEDIA platform;
	/** 回调数据 */
	private final Map<String, String> data;

	AuthRunnable(UMAuthListener listener, SHARE_MEDIA platform, Map<String, String> data) {
		this.listener = listener;
		this.platform = platform;
		this.data = data;
	}

	@Override
	public void run() {
		listener.a(platform, 0, data);
	}
}
