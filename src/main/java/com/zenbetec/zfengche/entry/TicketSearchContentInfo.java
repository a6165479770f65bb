/*
 * Response wrapper whose data is an Order, plus the fields inherited from BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 风车码查询
 */
public class TicketSearchContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -6581225330565576772L;
	private Order data;

	public Order getData() {
		return data;
	}

	public void setData(Order data) {
		this.data = data;
	}

}
