/*
 * Order-detail response: adds one Order payload to BaseContentInfo; data stays null until set.
 */
package com.zenbetec.zfengche.entry;

/**
 * 订单详情
 */
public class OrderDetailContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 1055732967757525751L;
	private Order data;

	public Order getData() {
		return data;
	}

	public void setData(Order data) {
		this.data = data;
	}

}
