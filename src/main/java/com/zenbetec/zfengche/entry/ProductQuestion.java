/*
 * Serializable record of one question about a product: the asking user, the question text, its
 * creation time as a raw string and the reply text.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 体验问答
 */
public class ProductQuestion implements Serializable {

	private static final long serialVersionUID = -6137748622729229941L;
	/** 提问者 */
	private UserInfo userInfo;
	/** 问题 */
	private String content;
	/** 提问时间 */
	private String createTime;
	/** 回复 */
	private String answer;

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Stays null until set. All fields here are plain strings or a UserInfo, with no parsing or
	 * checking.
	 */
	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

}
