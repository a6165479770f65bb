/*
 * Response wrapper whose data is a ShareResult carrying that message, plus the fields inherited
 * from BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 分享结果
 */
public class ShareResultContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 3523656491667698567L;
	private ShareResult data;

	public ShareResult getData() {
		return data;
	}

	public void setData(ShareResult data) {
		this.data = data;
	}

}
