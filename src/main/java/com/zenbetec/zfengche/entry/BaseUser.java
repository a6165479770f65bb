/*
 * Base for request bodies; each instance carries the current user's id, read from App.
 */
package com.zenbetec.zfengche.entry;

import com.google.gson.annotations.Expose;
import com.zenbetec.zfengche.App;

import java.io.Serializable;

/**
 * 请求的公共部分：当前用户
 */
public class BaseUser implements Serializable {

	private static final long serialVersionUID = -3329436104466306470L;
	/** 当前用户 id，未登录为空 */
	@Expose
	private String userId;

	public BaseUser() {
		// Captured once at construction, so a request built before a login or logout keeps the old
		// id.
		userId = App.getCurrentUserId();
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
