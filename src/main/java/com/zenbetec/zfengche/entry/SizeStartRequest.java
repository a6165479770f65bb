/*
 * Paging request carrying only a start offset beyond the BaseUser fields, with no page size of its
 * own.
 */
package com.zenbetec.zfengche.entry;

/**
 * 分页请求
 */
public class SizeStartRequest extends BaseUser {

	private static final long serialVersionUID = -7986655498431495660L;
	/** 起始位置 */
	private int start;

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

}
