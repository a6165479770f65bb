/*
 * Wraps a list of CourseAge entries in one serializable value; the list is null until setList runs
 * and is stored as given.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

public class CourseAges implements Serializable {
	
	private static final long serialVersionUID = -6823766318481944295L;
	private List<CourseAge> list;

	public List<CourseAge> getList() {
		return list;
	}

	public void setList(List<CourseAge> list) {
		this.list = list;
	}

}
