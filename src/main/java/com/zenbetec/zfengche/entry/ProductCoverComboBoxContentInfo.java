/*
 * Response wrapper whose data payload is the product filter option set; the other response fields
 * come from BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 体验筛选条件
 */
public class ProductCoverComboBoxContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 8771697794728508042L;
	private ProductCoverComboBox data;

	public ProductCoverComboBox getData() {
		return data;
	}

	public void setData(ProductCoverComboBox data) {
		this.data = data;
	}

}
