/*
 * Response wrapper carrying a CommonList of ProductReminder entries as its data, plus the fields
 * inherited from BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 体验提醒列表
 */
public class ProductReminderContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 8158286555919194487L;
	private CommonList<ProductReminder> data;

	public CommonList<ProductReminder> getData() {
		return data;
	}

	public void setData(CommonList<ProductReminder> data) {
		this.data = data;
	}

}
