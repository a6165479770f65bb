/*
 * Serializable pair of a title and a content string making up one product reminder. Both stay null
 * until set, and no other logic is present.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 体验提醒
 */
public class ProductReminder implements Serializable {

	private static final long serialVersionUID = -59837761679168063L;
	/** 标题 */
	private String title;
	/** 内容 */
	private String content;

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

}
