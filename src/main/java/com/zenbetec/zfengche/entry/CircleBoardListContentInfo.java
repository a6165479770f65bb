/*
 * Holds a CommonList of Board items as the data payload of a BaseContentInfo, read through
 * getData.
 */
package com.zenbetec.zfengche.entry;

public class CircleBoardListContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -5729572754093978650L;
	private CommonList<Board> data;

	public CommonList<Board> getData() {
		return data;
	}

	public void setData(CommonList<Board> data) {
		this.data = data;
	}

}
