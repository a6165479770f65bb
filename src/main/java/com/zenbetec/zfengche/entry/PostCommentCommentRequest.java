package com.zenbetec.zfengche.entry;

import java.util.List;

import json.Included;

public class PostCommentCommentRequest extends BaseUser {

	private static final long serialVersionUID = -2715640667306019179L;

	@Included
	private List<PostContentItem> postCommentContent;
	@Included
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
