/*
 * Holds a CircleHomePage as the data payload of a BaseContentInfo; the field stays null until
 * setData is called.
 */
package com.zenbetec.zfengche.entry;

/**
 * 驾圈主页
 */
public class CircleHomePageContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -5581177428005127824L;
	private CircleHomePage data;

	public CircleHomePage getData() {
		return data;
	}

	public void setData(CircleHomePage data) {
		this.data = data;
	}

}
