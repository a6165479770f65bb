/*
 * Holds a PostDetailList as the data payload of a BaseContentInfo, exposed through getData and
 * setData.
 */
package com.zenbetec.zfengche.entry;

public class PostDetailListContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 8721541904845099714L;
	private PostDetailList data;

	public PostDetailList getData() {
		return data;
	}

	public void setData(PostDetailList data) {
		this.data = data;
	}

}
