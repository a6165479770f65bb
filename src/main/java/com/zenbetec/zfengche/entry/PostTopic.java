/*
 * Serializable type that declares no data of its own, only its version id.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 话题
 */
public class PostTopic implements Serializable {

	private static final long serialVersionUID = 5431279456233977043L;

}
