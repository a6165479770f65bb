/*
 * Extends BaseUser with a post id and a list of PostContentItem parts that together form one
 * comment body.
 */
package com.zenbetec.zfengche.entry;

import java.util.List;

import com.google.gson.annotations.Expose;

public class PostCommentCommentRequest extends BaseUser {

	private static final long serialVersionUID = -2715640667306019179L;

	@Expose
	private List<PostContentItem> postCommentContent;
	@Expose
	private String postId;

	public List<PostContentItem> getPostCommentContent() {
		return postCommentContent;
	}

	public void setPostCommentContent(List<PostContentItem> postCommentContent) {
		this.postCommentContent = postCommentContent;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

}
