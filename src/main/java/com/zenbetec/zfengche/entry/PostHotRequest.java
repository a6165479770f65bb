/*
 * Paged query for the posts in one circle. It adds the circle id, offset and page size to
 * BaseUser; circleId starts null and start and size read 0.
 */
package com.zenbetec.zfengche.entry;

/**
 * 圈子的帖子
 */
public class PostHotRequest extends BaseUser {

	private static final long serialVersionUID = -1344546957231468185L;
	/** 圈子 id */
	private String circleId;
	/** 起始位置 */
	private int start;
	/** 条数 */
	private int size;

	public String getCircleId() {
		return circleId;
	}

	public void setCircleId(String circleId) {
		this.circleId = circleId;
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
