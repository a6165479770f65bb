/*
 * Data holder for one reply under a comment: its id and text, plus the id and nickname of the user
 * who replied and of the user replied to.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 评论的回复
 */
public class CommentReply implements Serializable {

	private static final long serialVersionUID = 177063375956324992L;
	/** 回复 id */
	private String id;
	/** 内容 */
	private String content;
	/** 回复者 id */
	private String fromUserId;
	/** 回复者昵称 */
	private String fromUserName;
	/** 被回复者 id */
	private String toUserId;
	/** 被回复者昵称 */
	private String toUserName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Each side keeps a nickname next to its id, and no setter keeps the pair in step, so callers
	 * set both.
	 */
	public String getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

	public String getToUserId() {
		return toUserId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

	public String getToUserName() {
		return toUserName;
	}

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}

}
