/*
 * Reply envelope whose data is a list of provinces, beside the code and msg inherited from
 * BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

import java.util.List;

/**
 * 省份及城市列表
 */
public class CityContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -3622166982626214220L;
	private List<Province> data;

	public List<Province> getData() {
		return data;
	}

	public void setData(List<Province> data) {
		this.data = data;
	}

}
