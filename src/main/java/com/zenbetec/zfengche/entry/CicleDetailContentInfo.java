/*
 * Holds a single Circle as the data payload of a BaseContentInfo, where CircleListContentInfo
 * holds a list.
 */
package com.zenbetec.zfengche.entry;

public class CicleDetailContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -6474746812556518185L;
	private Circle data;

	public Circle getData() {
		return data;
	}

	public void setData(Circle data) {
		this.data = data;
	}

}
