/*
 * Carries the parameters for searching posts: a keyword, a set of post type codes and a start
 * offset, added to the fields inherited from BaseUser.
 */
package com.zenbetec.zfengche.entry;

/**
 * 搜索帖子
 */
public class PostSearchRequest extends BaseUser {

	private static final long serialVersionUID = 546987404657466327L;
	/** 关键字 */
	private String text;
	/** 帖子类型 */
	private int[] postTypes;
	/** 起始位置 */
	private int start;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Hands back the stored array itself, or null if it was never set.
	 */
	public int[] getPostTypes() {
		return postTypes;
	}

	public void setPostTypes(int[] postTypes) {
		this.postTypes = postTypes;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

}
