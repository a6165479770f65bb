/*
 * Response wrapper carrying a CommonList of ProductQuestion entries as its data, plus the fields
 * inherited from BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 体验问答列表
 */
public class ProductQuestionContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -6639438485495893959L;
	private CommonList<ProductQuestion> data;

	public CommonList<ProductQuestion> getData() {
		return data;
	}

	public void setData(CommonList<ProductQuestion> data) {
		this.data = data;
	}

}
