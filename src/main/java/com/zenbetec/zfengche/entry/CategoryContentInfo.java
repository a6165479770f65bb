/*
 * Holds a CategoryResponse as the data payload of a BaseContentInfo, exposed through getData and
 * setData.
 */
package com.zenbetec.zfengche.entry;

public class CategoryContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -5729572754093978650L;
	private CategoryResponse data;
	public CategoryResponse getData() {
		return data;
	}
	public void setData(CategoryResponse data) {
		this.data = data;
	}

}
