/*
 * Request that names the post to like by its id, on top of the BaseUser fields; postId starts
 * null.
 */
package com.zenbetec.zfengche.entry;

/**
 * 点赞
 */
public class PostLikeRequest extends BaseUser {

	private static final long serialVersionUID = -5452425708122834677L;
	/** 帖子 id */
	private String postId;

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

}
