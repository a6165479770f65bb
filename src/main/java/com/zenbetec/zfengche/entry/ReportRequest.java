/*
 * Reports one post or comment by id with an int report type code, added to the fields inherited
 * from BaseUser.
 */
package com.zenbetec.zfengche.entry;

/**
 * 举报
 */
public class ReportRequest extends BaseUser {

	private static final long serialVersionUID = 570764847616695191L;
	/** 帖子或评论 id */
	private String businessId;
	/** 举报类型 */
	private int reportType;

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	/**
	 * An unset report type reads 0, and no values are named here.
	 */
	public int getReportType() {
		return reportType;
	}

	public void setReportType(int reportType) {
		this.reportType = reportType;
	}

}
