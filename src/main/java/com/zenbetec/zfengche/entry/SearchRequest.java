/*
 * Generic search request carrying a keyword, a start offset and a page size, added to the fields
 * inherited from BaseUser.
 */
package com.zenbetec.zfengche.entry;

/**
 * 搜索
 */
public class SearchRequest extends BaseUser {

	private static final long serialVersionUID = -3439013267586790431L;
	/** 关键字 */
	private String text;
	/** 起始位置 */
	private int start;
	/** 条数 */
	private int size;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * With start 0 and size 20, the request selects the first twenty results.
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
