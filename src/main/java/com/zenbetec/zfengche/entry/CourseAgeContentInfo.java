/*
 * Holds a CourseAges value, a list of CourseAge entries, as the data payload of a BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 驾校年龄段
 */
public class CourseAgeContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 1689983544055578378L;
	private CourseAges data;

	public CourseAges getData() {
		return data;
	}

	public void setData(CourseAges data) {
		this.data = data;
	}

}
