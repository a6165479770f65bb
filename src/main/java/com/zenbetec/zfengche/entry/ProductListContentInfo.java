/*
 * Response wrapper carrying a CommonList of ProductDetail entries as its data, shaped the same as
 * ProductCoverContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 体验列表
 */
public class ProductListContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -6989504214078124203L;
	private CommonList<ProductDetail> data;

	public CommonList<ProductDetail> getData() {
		return data;
	}

	public void setData(CommonList<ProductDetail> data) {
		this.data = data;
	}

}
