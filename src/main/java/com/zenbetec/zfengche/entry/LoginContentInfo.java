/*
 * Login response: adds one UserInfo payload to BaseContentInfo; data stays null until set.
 */
package com.zenbetec.zfengche.entry;

/**
 * 登录
 */
public class LoginContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -6488960590748387798L;
	private UserInfo data;

	public UserInfo getData() {
		return data;
	}

	public void setData(UserInfo data) {
		this.data = data;
	}

}
