/*
 * Response wrapper whose data is a Share object, plus the fields inherited from BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 分享内容
 */
public class ShareContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 7220654286200726804L;
	private Share data;

	public Share getData() {
		return data;
	}

	public void setData(Share data) {
		this.data = data;
	}

}
