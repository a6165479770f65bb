/*
 * Holds a single City as the data payload of a BaseContentInfo, exposed through getData.
 */
package com.zenbetec.zfengche.entry;

public class CityCoordinateContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -7426217768454283025L;
	private City data;

	public City getData() {
		return data;
	}

	public void setData(City data) {
		this.data = data;
	}
}
