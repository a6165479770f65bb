/*
 * Request body that adds toUserId, the id of the user being looked up, to the fields inherited
 * from BaseUser.
 */
package com.zenbetec.zfengche.entry;

/**
 * 用户信息
 */
public class UserInfoRequest extends BaseUser {

	private static final long serialVersionUID = 6822258461524511890L;
	/** 用户 id */
	private String toUserId;

	public String getToUserId() {
		return toUserId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

}
