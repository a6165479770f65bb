/*
 * Serializable type that declares nothing beyond its serialVersionUID.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 分类
 */
public class CategoryResponse implements Serializable {

	private static final long serialVersionUID = -6202637677987116652L;

}
