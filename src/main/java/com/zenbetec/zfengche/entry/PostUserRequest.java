/*
 * Asks for one page of a given user's posts or favorites: the user id to query plus an offset and
 * a page size, on top of the BaseUser fields.
 */
package com.zenbetec.zfengche.entry;

/**
 * 用户的帖子或收藏
 */
public class PostUserRequest extends BaseUser {

	private static final long serialVersionUID = 5748344371781338703L;
	/** 用户 id */
	private String queryUserId;
	/** 起始位置 */
	private int start;
	/** 条数 */
	private int size;

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}

	/**
	 * With start 20 and size 10, the request selects ten entries beginning at position 20.
	 */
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
