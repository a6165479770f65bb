/*
 * Serializable bundle of the pieces needed to share something: a title, a body text, a target link
 * and an icon link. All four are plain strings that stay null until set.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 分享内容
 */
public class Share implements Serializable {

	private static final long serialVersionUID = -7838283139730585958L;
	/** 标题 */
	private String title;
	/** 内容 */
	private String content;
	/** 链接 */
	private String shareUrl;
	/** 图标 */
	private String iconUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Both links are stored as raw strings, and nothing here validates or parses them.
	 */
	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

}
