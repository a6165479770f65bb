/*
 * Holds a single PostDetail as the data payload of a BaseContentInfo, exposed through getData.
 */
package com.zenbetec.zfengche.entry;

public class PostDetailContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 3797717635770245762L;
	private PostDetail data;

	public PostDetail getData() {
		return data;
	}

	public void setData(PostDetail data) {
		this.data = data;
	}

}
