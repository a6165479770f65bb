/*
 * Requests share content for one entity, given by an id and an int type code, on top of the
 * BaseUser fields.
 */
package com.zenbetec.zfengche.entry;

/**
 * 分享
 */
public class ShareRequest extends BaseUser {

	private static final long serialVersionUID = -2918944364066971540L;
	/** 业务 id */
	private String businessId;
	/** 业务类型 */
	private int businessType;

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	/**
	 * No type codes are named here, and an unset value reads 0.
	 */
	public int getBusinessType() {
		return businessType;
	}

	public void setBusinessType(int businessType) {
		this.businessType = businessType;
	}

}
