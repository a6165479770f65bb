/*
 * Request that names one reply to delete by its id, on top of the BaseUser fields; replyId starts
 * null.
 */
package com.zenbetec.zfengche.entry;

/**
 * 删除回复
 */
public class PostDeleteReplyRequest extends BaseUser {

	private static final long serialVersionUID = 8050589329779146590L;
	/** 回复 id */
	private String replyId;

	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

}
