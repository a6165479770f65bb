/*
 * Wraps a single opaque payConfig string in a serializable value; this class neither parses nor
 * checks its contents.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

public class PayConfig implements Serializable {

	private static final long serialVersionUID = 2960360349698242565L;
	private String payConfig;

	public String getPayConfig() {
		return payConfig;
	}

	public void setPayConfig(String payConfig) {
		this.payConfig = payConfig;
	}

}
