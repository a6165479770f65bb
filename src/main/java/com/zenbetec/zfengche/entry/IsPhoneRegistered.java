/*
 * Holds one boolean flag, false until set. The field keeps its is prefix, while the accessors are
 * named isPhoneRegistered and setPhoneRegistered.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

public class IsPhoneRegistered implements Serializable {
	private static final long serialVersionUID = -5795778180122033322L;
	private boolean isPhoneRegistered;// 是否已经注册

	public boolean isPhoneRegistered() {
		return isPhoneRegistered;
	}

	public void setPhoneRegistered(boolean isPhoneRegistered) {
		this.isPhoneRegistered = isPhoneRegistered;
	}

}
