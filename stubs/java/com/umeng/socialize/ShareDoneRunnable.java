// Part of the Umeng socialize stand-in: calls an UMShareListener back as shared.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareDoneRunnable implements Runnable {

	/** 分享监听 */
	private final UMShareListener listener;
	/** 平台 */
	private final SHARE_MEDIA platform;

	ShareDoneRunnable(UMShareListener listener, SHARE_MEDIA platform) {
		this.listener = listener;
		this.platform = platform;
	}

	@Override
	public void run() {
		listener.a(platform);
	}
}
