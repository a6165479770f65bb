/*
 * Result of placing an order. It carries only the new order number, which is null until set.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 下单结果
 */
public class OrderNo implements Serializable {

	private static final long serialVersionUID = -7620833460751242244L;
	/** 订单号 */
	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

}
