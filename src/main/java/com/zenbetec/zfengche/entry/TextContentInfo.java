/*
 * Response wrapper whose data is a single string, plus the fields inherited from BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 只返回文本的接口
 */
public class TextContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 6440774160421391926L;
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
