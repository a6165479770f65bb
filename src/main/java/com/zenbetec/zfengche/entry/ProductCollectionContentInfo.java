/*
 * Holds a CommonList of ProductCollection items as the data payload of a BaseContentInfo; getData
 * returns null until setData runs.
 */
package com.zenbetec.zfengche.entry;

/**
 * 收藏列表的封装
 */
public class ProductCollectionContentInfo extends BaseContentInfo{

	private static final long serialVersionUID = 4958282849656911521L;

	private CommonList<ProductCollection> data;

	public CommonList<ProductCollection> getData() {
		return data;
	}

	public void setData(CommonList<ProductCollection> data) {
		this.data = data;
	}
	
	
}
