/*
 * Holds a PostCommentList as the data payload of a BaseContentInfo, exposed through getData and
 * setData.
 */
package com.zenbetec.zfengche.entry;

public class PostCommentListContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 6821895273772344474L;
	private PostCommentList data;

	public PostCommentList getData() {
		return data;
	}

	public void setData(PostCommentList data) {
		this.data = data;
	}

}
