/*
 * Holds a MessageList as the data payload of a BaseContentInfo, exposed through getData and
 * setData.
 */
package com.zenbetec.zfengche.entry;

public class MessageContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = -8975906689397565801L;
	private MessageList data;

	public MessageList getData() {
		return data;
	}

	public void setData(MessageList data) {
		this.data = data;
	}
}
