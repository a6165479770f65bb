/*
 * Serializable drop-down option carrying only a title string, which stays null until set.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 下拉选项
 */
public class SelfShotCombobox implements Serializable {

	private static final long serialVersionUID = 8143611126720952255L;
	/** 标题 */
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
