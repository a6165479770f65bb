/*
 * Holds an IsPhoneRegistered flag as the data payload of a BaseContentInfo, exposed through
 * getData and setData.
 */
package com.zenbetec.zfengche.entry;

public class IsPhoneRegisteredContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 4444707922260531369L;
	private IsPhoneRegistered data;

	public IsPhoneRegistered getData() {
		return data;
	}

	public void setData(IsPhoneRegistered data) {
		this.data = data;
	}
}
