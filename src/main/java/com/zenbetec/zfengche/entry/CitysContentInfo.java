/*
 * Holds a Citys value, with its two City lists, as the data payload of a BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

public class CitysContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -2406927421095954593L;
	private Citys data;

	public Citys getData() {
		return data;
	}

	public void setData(Citys data) {
		this.data = data;
	}
}
