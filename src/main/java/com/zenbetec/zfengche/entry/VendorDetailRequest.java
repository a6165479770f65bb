/*
 * Request body that adds vendorId, naming the vendor whose details are wanted, to the BaseUser
 * fields.
 */
package com.zenbetec.zfengche.entry;

/**
 * 商家详情
 */
public class VendorDetailRequest extends BaseUser {

	private static final long serialVersionUID = -3183384567304174200L;
	/** 商家 id */
	private String vendorId;

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

}
