/*
 * Groups two lists of City, readyCity and openCity, into one serializable value. Either list is
 * null until its setter runs, and each setter stores the given list reference without copying it.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

public class Citys implements Serializable{

	private static final long serialVersionUID = 3723358174155341161L;
	private List<City> readyCity;
	private List<City> openCity;
	public List<City> getReadyCity() {
		return readyCity;
	}
	public void setReadyCity(List<City> readyCity) {
		this.readyCity = readyCity;
	}
	public List<City> getOpenCity() {
		return openCity;
	}
	public void setOpenCity(List<City> openCity) {
		this.openCity = openCity;
	}

	
}
