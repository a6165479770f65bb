/*
 * Request that names one post by its id to fetch its detail, on top of the BaseUser fields; postId
 * starts null.
 */
package com.zenbetec.zfengche.entry;

/**
 * 帖子详情
 */
public class PostDetailRequest extends BaseUser {

	private static final long serialVersionUID = 4804412319675970423L;
	/** 帖子 id */
	private String postId;

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

}
