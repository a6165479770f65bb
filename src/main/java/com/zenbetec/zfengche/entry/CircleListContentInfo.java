/*
 * Holds a CommonList of Circle items as the data payload of a BaseContentInfo, exposed through
 * getData and setData.
 */
package com.zenbetec.zfengche.entry;

public class CircleListContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -7364019390331734156L;
	private CommonList<Circle> data;

	public CommonList<Circle> getData() {
		return data;
	}

	public void setData(CommonList<Circle> data) {
		this.data = data;
	}

}
