/*
 * Shared envelope for API replies, holding a status code and a message; subclasses such as
 * CityContentInfo add a typed data field.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 接口返回的公共部分
 */
public class BaseContentInfo implements Serializable {

	private static final long serialVersionUID = 3676602264811480749L;
	/** 状态码，0 表示成功 */
	private int code;
	/** 提示信息 */
	private String msg;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
