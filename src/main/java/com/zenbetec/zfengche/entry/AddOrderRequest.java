/*
 * Order-placement request body holding the product, contact name, phone, quantity and amount paid,
 * plus the current user id set by BaseUser's constructor.
 */
package com.zenbetec.zfengche.entry;

/**
 * 下单
 */
public class AddOrderRequest extends BaseUser {

	private static final long serialVersionUID = -7090860341950118959L;
	/** 体验 id */
	private String productId;
	/** 联系人 */
	private String clientName;
	/** 联系电话 */
	private String tel;
	/** 数量 */
	private int quantity;
	/** 实付 */
	private String actuallyPaid;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * An int, so it is 0 unless a caller sets it.
	 */
	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * Kept as a String, unlike quantity, so the caller supplies the amount as text.
	 */
	public String getActuallyPaid() {
		return actuallyPaid;
	}

	public void setActuallyPaid(String actuallyPaid) {
		this.actuallyPaid = actuallyPaid;
	}

}
