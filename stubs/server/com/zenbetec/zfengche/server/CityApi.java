package com.zenbetec.zfengche.server;

import com.zenbetec.zfengche.server.Model.City;
import com.zenbetec.zfengche.server.Model.Province;

import java.util.ArrayList;
import java.util.List;

/** Backend stand-in, cities: the open/ready city lists and the province → cities tree of the seed. */
public class CityApi implements Api {

	private final Model m;

	public CityApi(Model m) {
		this.m = m;
	}

	@Override
	public String[] paths() {
		return new String[] {"/city/getCityList", "/city/getProvinceWithinCityList"};
	}

	@Override
	public Object call(String path, Req r) {
		if (path.equals("/city/getProvinceWithinCityList")) {
			return m.provinces;
		}
		List<City> open = new ArrayList<City>();
		List<City> ready = new ArrayList<City>();
		for (Province p : m.provinces) {
			for (City c : p.cityList) {
				(c.open ? open : ready).add(c);
			}
		}
		return Model.map("openCity", open, "readyCity", ready);
	}
}
