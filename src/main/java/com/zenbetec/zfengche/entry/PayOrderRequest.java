/*
 * Payment request that names an order and a payment method, on top of the BaseUser fields.
 * paymentType reads 0 until set, which is the first code in the field's list.
 */
package com.zenbetec.zfengche.entry;

/**
 * 支付
 */
public class PayOrderRequest extends BaseUser {

	private static final long serialVersionUID = 8060506862688116793L;
	/** 订单号 */
	private String orderNo;
	/** 支付方式：0 支付宝 */
	private int paymentType;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public int getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

}
