/*
 * Holds unread counts for three message categories, and a helper that reports whether any unread
 * messages exist.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 未读消息
 */
public class MessageUnread implements Serializable {

	private static final long serialVersionUID = -960583263623606794L;
	/** 互动消息未读数 */
	private int count;
	/** 系统消息未读数 */
	private int countSystem;
	/** 风车消息未读数 */
	private int countPush;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCountSystem() {
		return countSystem;
	}

	public void setCountSystem(int countSystem) {
		this.countSystem = countSystem;
	}

	public int getCountPush() {
		return countPush;
	}

	public void setCountPush(int countPush) {
		this.countPush = countPush;
	}

	/** 是否有未读消息 */
	public boolean isHaveUnread() {
		// Tests the sum, not each count. For example, 0 + 2 + 0 = 2 gives true. Counts whose int
		// sum passes Integer.MAX_VALUE wrap to a negative total and give false.
		return count + countSystem + countPush > 0;
	}

}
