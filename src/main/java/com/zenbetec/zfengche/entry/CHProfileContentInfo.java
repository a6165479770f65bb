/*
 * Holds a CHProfile as the data payload of a BaseContentInfo; getData returns null until setData
 * runs.
 */
package com.zenbetec.zfengche.entry;

/**
 * 个人信息
 */
public class CHProfileContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -5729572754093978650L;
	private CHProfile data;

	public CHProfile getData() {
		return data;
	}

	public void setData(CHProfile data) {
		this.data = data;
	}

}
