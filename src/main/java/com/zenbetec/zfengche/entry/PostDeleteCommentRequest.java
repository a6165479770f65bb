/*
 * Extends BaseUser with one added field, the postCommentId string, which is null until set.
 */
package com.zenbetec.zfengche.entry;

public class PostDeleteCommentRequest extends BaseUser {

	private static final long serialVersionUID = -3968708028433877880L;

	private String postCommentId;

	public String getPostCommentId() {
		return postCommentId;
	}

	public void setPostCommentId(String postCommentId) {
		this.postCommentId = postCommentId;
	}

}
