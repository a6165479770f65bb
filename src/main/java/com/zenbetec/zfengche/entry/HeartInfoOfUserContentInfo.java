/*
 * Holds a HeartInfoOfUser count pair as the data payload of a BaseContentInfo, exposed through
 * getData.
 */
package com.zenbetec.zfengche.entry;

public class HeartInfoOfUserContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -8541034818303771934L;
	private HeartInfoOfUser data;

	public HeartInfoOfUser getData() {
		return data;
	}

	public void setData(HeartInfoOfUser data) {
		this.data = data;
	}
}
