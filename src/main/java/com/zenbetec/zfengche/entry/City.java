/*
 * Serializable pair of a city's id and name, used as items in province city lists, with plain
 * accessors.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 城市
 */
public class City implements Serializable {

	private static final long serialVersionUID = -1497430618026670258L;
	/** 城市 id */
	private String cityId;
	/** 城市名 */
	private String cityName;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

}
