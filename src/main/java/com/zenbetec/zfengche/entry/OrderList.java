/*
 * Wraps a list of Order objects. The list is never initialized, so getList returns null until a
 * list is set.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */
public class OrderList implements Serializable {

	private static final long serialVersionUID = -4064110234814604901L;
	private List<Order> list;

	public List<Order> getList() {
		return list;
	}

	public void setList(List<Order> list) {
		this.list = list;
	}

}
