/*
 * Serializable type that declares nothing beyond its serialVersionUID.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 课程年龄段
 */
public class CourseAge implements Serializable {

	private static final long serialVersionUID = 5458289059132073006L;

}
