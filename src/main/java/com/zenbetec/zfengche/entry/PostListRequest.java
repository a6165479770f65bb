/*
 * Extends BaseUser with list query parameters: a circle id, two boolean filters, and start and
 * size ints. Unset values default to null, false and 0, and the setters accept any int, including
 * negatives, without checks.
 */
package com.zenbetec.zfengche.entry;

public class PostListRequest extends BaseUser {

	private static final long serialVersionUID = -8896219962533690197L;

	private String circleId;
	private boolean onlyComment;
	private boolean onlyDigest;
	private int start;
	private int size;

	public String getCircleId() {
		return circleId;
	}

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}

	/**
	 * This boolean accessor uses a get prefix rather than is.
	 */
	public boolean getOnlyComment() {
		return onlyComment;
	}

	public void setOnlyComment(boolean onlyComment) {
		this.onlyComment = onlyComment;
	}

	public boolean getOnlyDigest() {
		return onlyDigest;
	}

	public void setOnlyDigest(boolean onlyDigest) {
		this.onlyDigest = onlyDigest;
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
