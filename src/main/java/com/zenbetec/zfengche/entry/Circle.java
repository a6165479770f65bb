/*
 * Serializable pair of a circle's id and its display name, with plain accessors and no checks.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 圈子
 */
public class Circle implements Serializable {

	private static final long serialVersionUID = -3822604158527566081L;
	/** 圈子 id */
	private String id;
	/** 圈子名 */
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
