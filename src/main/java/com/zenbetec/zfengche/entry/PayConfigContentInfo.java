/*
 * Holds a PayConfig string wrapper as the data payload of a BaseContentInfo, exposed through
 * getData.
 */
package com.zenbetec.zfengche.entry;

public class PayConfigContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 5411507381981578457L;
	private PayConfig data;

	public PayConfig getData() {
		return data;
	}

	public void setData(PayConfig data) {
		this.data = data;
	}

}
