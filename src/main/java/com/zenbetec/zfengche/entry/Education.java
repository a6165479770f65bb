/*
 * Holds one education record as a serializable value: a review status string, int codes for degree
 * and graduation, uploaded image entries and a school name. Nothing here validates the codes,
 * which default to 0.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 学历
 */
public class Education implements Serializable {

	private static final long serialVersionUID = 2532012756538465539L;
	private String identificationStatus;// 审核结果
	private int degree;// 学历
	private int graduateStatus;// 是否毕业
	/**
	 * The list is stored by reference as given and is null until setImageUrls runs.
	 */
	private List<CourseImage> imageUrls;// 上传学历认证时图片地址
	private String school;

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public int getDegree() {
		return degree;
	}

	public void setDegree(int degree) {
		this.degree = degree;
	}

	public int getGraduateStatus() {
		return graduateStatus;
	}

	public void setGraduateStatus(int graduateStatus) {
		this.graduateStatus = graduateStatus;
	}

	public List<CourseImage> getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(List<CourseImage> imageUrls) {
		this.imageUrls = imageUrls;
	}

	public String getIdentificationStatus() {
		return identificationStatus;
	}

	public void setIdentificationStatus(String identificationStatus) {
		this.identificationStatus = identificationStatus;
	}

}
