// Part of the Umeng socialize stand-in: the user's pick on the share board.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ShareBoardlistener;

class BoardClickRunnable implements Runnable {

	/** 分享面板监听 */
	private final ShareBoardlistener listener;
	/** 选中的平台 */
	private final SHARE_MEDIA platform;

	BoardClickRunnable(ShareBoardlistener listener, SHARE_MEDIA platform) {
		this.listener = listener;
		this.platform = platform;
	}

	@Override
	public void run() {
		listener.a(null, platform);
	}
}
