/*
 * Paging request carrying a start offset and a page size, plus the current user id inherited from
 * BaseUser.
 */
package com.zenbetec.zfengche.entry;

/**
 * 分页请求
 */
public class CityIdRequest extends BaseUser {

	private static final long serialVersionUID = -1157476214320352608L;
	/** 起始位置 */
	private int start;
	/** 条数 */
	private int size;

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
