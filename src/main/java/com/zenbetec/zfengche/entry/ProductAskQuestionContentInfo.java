/*
 * Holds a ProductQuestion as the data payload of a BaseContentInfo, exposed through getData and
 * setData.
 */
package com.zenbetec.zfengche.entry;

public class ProductAskQuestionContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 6744398431669838007L;
	private ProductQuestion data;

	public ProductQuestion getData() {
		return data;
	}

	public void setData(ProductQuestion data) {
		this.data = data;
	}

}
