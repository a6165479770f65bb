// Stand-in for Umeng socialize SHARE_MEDIA: the platforms the app uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/** 微信 */
	WEIXIN,
	/** 微信朋友圈 */
	WEIXIN_CIRCLE,
	/** 新浪微博 */
	SINA,
	/** QQ */
	QQ
}
