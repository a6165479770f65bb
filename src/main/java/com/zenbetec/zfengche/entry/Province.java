/*
 * Serializable grouping of one province name with the City entries under it.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 省份
 */
public class Province implements Serializable {

	private static final long serialVersionUID = 4439729175119487042L;
	/** 省份名 */
	private String provinceName;
	/** 城市 */
	private List<City> cityList;

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	/**
	 * Null until set. The getter returns the stored list itself, so edits by a caller change this
	 * province.
	 */
	public List<City> getCityList() {
		return cityList;
	}

	public void setCityList(List<City> cityList) {
		this.cityList = cityList;
	}

}
