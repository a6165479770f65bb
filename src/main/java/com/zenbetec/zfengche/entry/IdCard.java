/*
 * Holds one identity-document record as a serializable value: review status, name, document number
 * and uploaded image entries, all null until their setters run. The setters store values as given,
 * with no format checks on the number.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 证件
 */
public class IdCard implements Serializable {

	private static final long serialVersionUID = -3233652476660136012L;
	private String identificationStatus;// 审核结果
	private String realName;// 真实姓名
	private String idCardNo;// 身份证号
	private List<CourseImage> imageUrls;// 图片地址

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public List<CourseImage> getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(List<CourseImage> imageUrls) {
		this.imageUrls = imageUrls;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdentificationStatus() {
		return identificationStatus;
	}

	public void setIdentificationStatus(String identificationStatus) {
		this.identificationStatus = identificationStatus;
	}

}
