/*
 * Extends BaseUser with four strings for a reply: its text content, floorHost, the postCommentId
 * it belongs under, and a toUserId. All four are null until set, and none of them is checked here.
 */
package com.zenbetec.zfengche.entry;

public class PostCommentReply extends BaseUser {

	private static final long serialVersionUID = 8543707579610886733L;

	private String content;
	private String floorHost;
	private String postCommentId;

	private String toUserId;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFloorHost() {
		return floorHost;
	}

	public void setFloorHost(String floorHost) {
		this.floorHost = floorHost;
	}

	public String getPostCommentId() {
		return postCommentId;
	}

	public void setPostCommentId(String postCommentId) {
		this.postCommentId = postCommentId;
	}

	public String getToUserId() {
		return toUserId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

}
