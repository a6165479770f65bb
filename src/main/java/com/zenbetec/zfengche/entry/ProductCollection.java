/*
 * Serializable type that declares no data fields, only its version id.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 收藏的体验
 */
public class ProductCollection implements Serializable {

	private static final long serialVersionUID = 3775017662438885993L;

}
