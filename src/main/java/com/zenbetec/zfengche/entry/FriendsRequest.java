/*
 * Request body carrying a follower id, a followee id and a paging window of start and size, plus
 * the current user id inherited from BaseUser.
 */
package com.zenbetec.zfengche.entry;

/**
 * 关注或粉丝列表
 */
public class FriendsRequest extends BaseUser {

	private static final long serialVersionUID = -4234755297754138386L;
	/** 关注者 id */
	private String fromUid;
	/** 被关注者 id */
	private String toUid;
	/** 起始位置 */
	private int start;
	/** 条数 */
	private int size;

	public String getFromUid() {
		return fromUid;
	}

	public void setFromUid(String fromUid) {
		this.fromUid = fromUid;
	}

	public String getToUid() {
		return toUid;
	}

	public void setToUid(String toUid) {
		this.toUid = toUid;
	}

	/**
	 * Both paging fields are ints, so they are 0 unless set.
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
