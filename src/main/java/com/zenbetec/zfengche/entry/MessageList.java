/*
 * Wraps a list of Message objects. The list is never initialized, so getMessages returns null
 * until a list is set.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class MessageList implements Serializable {

	private static final long serialVersionUID = -3683774766880458144L;
	private List<Message> messages;

	public List<Message> getMessages() {
		return messages;
	}

	public void setMessages(List<Message> messages) {
		this.messages = messages;
	}

}
