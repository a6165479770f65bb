package com.zenbetec.zfengche.entry;

/**
 * Envelope whose payload is a CourseList.
 */
public class CourseListContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = 8277541835111608225L;
	private CourseList data;

	public CourseList getData() {
		return data;
	}

	public void setData(CourseList data) {
		this.data = data;
	}

}
