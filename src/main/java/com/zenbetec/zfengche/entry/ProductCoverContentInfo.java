/*
 * Response wrapper whose data payload is a CommonList of ProductDetail entries; the other response
 * fields come from BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 体验列表
 */
public class ProductCoverContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 6693832420581021476L;
	private CommonList<ProductDetail> data;

	public CommonList<ProductDetail> getData() {
		return data;
	}

	public void setData(CommonList<ProductDetail> data) {
		this.data = data;
	}

}
