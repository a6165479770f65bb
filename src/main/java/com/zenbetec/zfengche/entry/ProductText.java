/*
 * Serializable piece of product explanation text, tagged with a small int code for its kind.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 体验说明
 */
public class ProductText implements Serializable {

	private static final long serialVersionUID = -1319108153646244816L;
	/** 文字 */
	private String text;
	/** 类型：0 时间，1 提示，2 年龄 */
	private int type;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * An unset type reads 0, the same as the first listed code, so a missing type cannot be told
	 * apart from code 0.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
