/*
 * Holds a CommonList of PostCover items, not a PostList, as the data payload of a BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

public class PostListContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 3358180737715143511L;
	private CommonList<PostCover> data;

	public CommonList<PostCover> getData() {
		return data;
	}

	public void setData(CommonList<PostCover> data) {
		this.data = data;
	}

}
