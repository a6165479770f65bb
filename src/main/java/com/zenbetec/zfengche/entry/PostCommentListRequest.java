/*
 * Paged query for the comments on one post. It adds the post id, sort order, offset and page size
 * to BaseUser. No values for order are defined here, and every int reads 0 until set.
 */
package com.zenbetec.zfengche.entry;

/**
 * 评论列表
 */
public class PostCommentListRequest extends BaseUser {

	private static final long serialVersionUID = 2429579623480733568L;
	/** 帖子 id */
	private String postId;
	/** 排序 */
	private int order;
	/** 起始位置 */
	private int start;
	/** 条数 */
	private int size;

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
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
