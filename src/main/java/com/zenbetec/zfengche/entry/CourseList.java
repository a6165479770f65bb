/*
 * Serializable type that declares nothing beyond its serialVersionUID.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 课程列表
 */
public class CourseList implements Serializable {

	private static final long serialVersionUID = 3961313505401357586L;

}
