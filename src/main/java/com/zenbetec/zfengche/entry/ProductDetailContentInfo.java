/*
 * Response wrapper carrying a single ProductDetail as its data, plus the fields inherited from
 * BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 体验详情
 */
public class ProductDetailContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -7116149044985035603L;
	private ProductDetail data;

	public ProductDetail getData() {
		return data;
	}

	public void setData(ProductDetail data) {
		this.data = data;
	}

}
