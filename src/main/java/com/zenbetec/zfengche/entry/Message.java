/*
 * One message with its sender, text, time, read flag, message type and attached business data. It
 * is a plain serializable holder whose accessors only store and return values.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 消息
 */
public class Message implements Serializable {

	private static final long serialVersionUID = -7717528448108417454L;
	/** 来源用户 id，-1 表示系统 */
	private String sourceId;
	/** 来源用户昵称 */
	private String name;
	/** 来源用户头像 */
	private String avatar;
	/** 内容 */
	private String content;
	/** 时间 */
	private String createTime;
	/** 是否已读：1 已读 */
	private int isRead;
	/** 消息类型 */
	private int messageBusinessType;
	/** 业务数据 */
	private BusinessData businessData;

	/**
	 * The id is a String, so the system marker "-1" is text, not a number, and must be compared
	 * with equals.
	 */
	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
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
	 * This is an int, not a boolean. The field comment defines only 1 as read, so test for 1
	 * rather than for nonzero.
	 */
	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public int getMessageBusinessType() {
		return messageBusinessType;
	}

	public void setMessageBusinessType(int messageBusinessType) {
		this.messageBusinessType = messageBusinessType;
	}

	/**
	 * Never initialized, so this is null until set, for example for a message that carries no
	 * business data.
	 */
	public BusinessData getBusinessData() {
		return businessData;
	}

	public void setBusinessData(BusinessData businessData) {
		this.businessData = businessData;
	}

}
