/*
 * Serializable type that declares nothing beyond its serialVersionUID.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 版块
 */
public class Board implements Serializable {

	private static final long serialVersionUID = 5013815821185740941L;

}
