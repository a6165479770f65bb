/*
 * Serializable type that declares nothing beyond its serialVersionUID.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 课程图片
 */
public class CourseImage implements Serializable {

	private static final long serialVersionUID = 8217982066396044651L;

}
