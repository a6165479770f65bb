/*
 * Holds one UserInfo as its data payload, next to the fields inherited from BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 用户信息
 */
public class UserInfoContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -5013864393930468133L;
	private UserInfo data;

	public UserInfo getData() {
		return data;
	}

	public void setData(UserInfo data) {
		this.data = data;
	}

}
