/*
 * Paged query for the products one user signed up for. It adds the target user id, offset and page
 * size to BaseUser; start and size read 0 until set.
 */
package com.zenbetec.zfengche.entry;

/**
 * 用户报名的体验
 */
public class PaidCoverProductRequest extends BaseUser {

	private static final long serialVersionUID = 2596714047224257847L;
	/** 用户 id */
	private String toUserId;
	/** 起始位置 */
	private int start;
	/** 条数 */
	private int size;

	public String getToUserId() {
		return toUserId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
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
