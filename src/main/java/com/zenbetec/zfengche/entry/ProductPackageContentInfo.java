/*
 * Response wrapper carrying a CommonList of ProductPackage entries as its data, plus the fields
 * inherited from BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 体验套餐列表
 */
public class ProductPackageContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -219428644905173581L;
	private CommonList<ProductPackage> data;

	public CommonList<ProductPackage> getData() {
		return data;
	}

	public void setData(CommonList<ProductPackage> data) {
		this.data = data;
	}

}
