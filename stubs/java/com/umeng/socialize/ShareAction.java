// Stand-in for Umeng socialize ShareAction: the share board picks the first platform shown,
// and a share is reported done; callbacks run on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

	/** 面板上的平台 */
	private SHARE_MEDIA[] displayList;
	/** 面板点击监听 */
	private ShareBoardlistener boardListener;
	/** 分享到的平台 */
	private SHARE_MEDIA platform;
	/** 分享结果监听 */
	private UMShareListener shareListener;
	/** 分享标题 */
	private String title;

	/** ShareAction(Activity) */
	public ShareAction(Activity activity) {
	}

	/** setDisplayList(SHARE_MEDIA...) */
	public ShareAction a(SHARE_MEDIA[] list) {
		displayList = list;
		return this;
	}

	/** setShareboardclickCallback(ShareBoardlistener) */
	public ShareAction a(ShareBoardlistener listener) {
		boardListener = listener;
		return this;
	}

	/** setPlatform(SHARE_MEDIA) */
	public ShareAction a(SHARE_MEDIA media) {
		platform = media;
		return this;
	}

	/** withTitle(String) */
	public ShareAction b(String title) {
		this.title = title;
		return this;
	}

	/** withText(String) */
	public ShareAction a(String text) {
		return this;
	}

	/** withTargetUrl(String) */
	public ShareAction c(String url) {
		return this;
	}

	/** withMedia(UMImage) */
	public ShareAction a(UMImage image) {
		return this;
	}

	/** setCallback(UMShareListener) */
	public ShareAction a(UMShareListener listener) {
		shareListener = listener;
		return this;
	}

	/** open(): the share board's first platform stands for the user's pick; with no board listener the share is logged */
	public void f() {
		if (boardListener != null) {
			// No board is shown; the first listed platform is picked as if tapped, and an unset
			// list throws.
			new Handler(Looper.getMainLooper()).post(new BoardClickRunnable(boardListener, displayList[0]));
		} else {
			Log.d("ShareAction", "share " + title);
		}
	}

	/** share(): reported done */
	public void e() {
		if (shareListener != null) {
			new Handler(Looper.getMainLooper()).post(new ShareDoneRunnable(shareListener, platform));
		}
	}
}
