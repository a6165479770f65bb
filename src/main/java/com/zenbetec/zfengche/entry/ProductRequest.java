/*
 * Names one product by id, added to the fields inherited from BaseUser, for requests about a
 * single product.
 */
package com.zenbetec.zfengche.entry;

/**
 * 体验
 */
public class ProductRequest extends BaseUser {

	private static final long serialVersionUID = 8862826313235030008L;
	/** 体验 id */
	private String productId;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

}
