/*
 * Extends BaseUser with two strings, floorHost and postCommentId, both null until set and carried
 * alongside the inherited user fields.
 */
package com.zenbetec.zfengche.entry;

public class PostCommentLikeRequest extends BaseUser {

	private static final long serialVersionUID = 968074279507477848L;
	private String floorHost;
	private String postCommentId;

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
}
