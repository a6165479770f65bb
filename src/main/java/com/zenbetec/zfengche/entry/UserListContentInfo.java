/*
 * Holds a CommonList of UserInfo entries as its data payload, next to the fields inherited from
 * BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 用户列表
 */
public class UserListContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -7975319408982973072L;
	private CommonList<UserInfo> data;

	public CommonList<UserInfo> getData() {
		return data;
	}

	public void setData(CommonList<UserInfo> data) {
		this.data = data;
	}

}
