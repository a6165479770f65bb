/*
 * Request that names one order by its number, on top of the BaseUser fields; orderNo starts null.
 */
package com.zenbetec.zfengche.entry;

/**
 * 订单
 */
public class OrderDetailRequest extends BaseUser {

	private static final long serialVersionUID = 2836495074492882549L;
	/** 订单号 */
	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

}
