/*
 * Holds a single PostComment as the data payload of a BaseContentInfo, exposed through getData.
 */
package com.zenbetec.zfengche.entry;

public class PostCommentContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -55231472066850130L;
	private PostComment data;

	public PostComment getData() {
		return data;
	}

	public void setData(PostComment data) {
		this.data = data;
	}

}
