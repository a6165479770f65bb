/*
 * Response wrapper whose data is a Score object, plus the fields inherited from BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 获得积分
 */
public class ScoreContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -7724910521038371378L;
	private Score data;

	public Score getData() {
		return data;
	}

	public void setData(Score data) {
		this.data = data;
	}

}
