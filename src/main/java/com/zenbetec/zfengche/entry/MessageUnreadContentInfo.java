/*
 * Holds a MessageUnread value as the data payload of a BaseContentInfo, exposed through getData
 * and setData.
 */
package com.zenbetec.zfengche.entry;

public class MessageUnreadContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = -5841616079084683313L;
	private MessageUnread data;

	public MessageUnread getData() {
		return data;
	}

	public void setData(MessageUnread data) {
		this.data = data;
	}
}
