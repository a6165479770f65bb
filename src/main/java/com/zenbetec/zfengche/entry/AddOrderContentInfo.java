/*
 * Carries an OrderNo as the data payload of a BaseContentInfo, exposed through getData and
 * setData.
 */
package com.zenbetec.zfengche.entry;

public class AddOrderContentInfo extends BaseContentInfo{

	private static final long serialVersionUID = -8716794474436907860L;
	private OrderNo data;
	public OrderNo getData() {
		return data;
	}
	public void setData(OrderNo data) {
		this.data = data;
	}
	
	
}
