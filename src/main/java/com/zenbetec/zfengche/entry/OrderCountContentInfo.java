/*
 * Holds an OrderCount as the data payload of a BaseContentInfo, exposed through getData and
 * setData.
 */
package com.zenbetec.zfengche.entry;

public class OrderCountContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = 9005399064134207526L;
	private OrderCount data;

	public OrderCount getData() {
		return data;
	}

	public void setData(OrderCount data) {
		this.data = data;
	}
}
