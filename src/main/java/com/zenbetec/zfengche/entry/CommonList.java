/*
 * Generic serializable holder for a single list of T; the list is null until set.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 通用列表
 */
public class CommonList<T> implements Serializable {

	private static final long serialVersionUID = -9157510197257257488L;
	private List<T> list;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

}
