/*
 * Holds one Vendor, with its nested lists, as data next to the BaseContentInfo fields.
 */
package com.zenbetec.zfengche.entry;

/**
 * 商家详情
 */
public class VendorDetailContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -7431739957571912557L;
	private Vendor data;

	public Vendor getData() {
		return data;
	}

	public void setData(Vendor data) {
		this.data = data;
	}

}
