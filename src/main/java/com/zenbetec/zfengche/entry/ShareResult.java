/*
 * Serializable holder of the message string that comes back after a share.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 分享结果
 */
public class ShareResult implements Serializable {

	private static final long serialVersionUID = -6482839971829332559L;
	/** 提示信息 */
	private String msg;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
