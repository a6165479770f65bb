/*
 * Paged message query: adds the message type, offset and page size to BaseUser. All three are ints
 * and read 0 until set, which is type 0 (system), offset 0 and size 0.
 */
package com.zenbetec.zfengche.entry;

/**
 * 消息列表
 */
public class MessageRequest extends BaseUser {

	private static final long serialVersionUID = -347127458000739039L;
	/** 消息类型：0 系统，1 互动，2 风车 */
	private int messageType;
	/** 起始位置 */
	private int start;
	/** 条数 */
	private int size;

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

}
