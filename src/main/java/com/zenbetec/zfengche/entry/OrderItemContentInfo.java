/*
 * Holds an OrderList as the data payload of a BaseContentInfo; getData returns null until setData
 * runs.
 */
package com.zenbetec.zfengche.entry;

/**
 * 订单List
 */
public class OrderItemContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = -7096973458330803014L;
	private OrderList data;

	public OrderList getData() {
		return data;
	}

	public void setData(OrderList data) {
		this.data = data;
	}
}
