/*
 * Pages through the questions on one product: the product id, a start offset and a page size,
 * added to the BaseUser fields.
 */
package com.zenbetec.zfengche.entry;

/**
 * 体验问答
 */
public class ProductQuestionRequest extends BaseUser {

	private static final long serialVersionUID = -7452723636721409497L;
	/** 体验 id */
	private String productId;
	/** 起始位置 */
	private int start;
	/** 条数 */
	private int size;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * With start 10 and size 10, the request selects the second block of ten.
	 */
	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

}
