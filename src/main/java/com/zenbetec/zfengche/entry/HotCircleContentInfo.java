/*
 * Reply envelope whose data is a list of circles, beside the code and msg inherited from
 * BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

import java.util.List;

/**
 * 热门圈子
 */
public class HotCircleContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -4609743117680558698L;
	private List<Circle> data;

	public List<Circle> getData() {
		return data;
	}

	public void setData(List<Circle> data) {
		this.data = data;
	}

}
