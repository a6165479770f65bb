/*
 * Age range kept as a minimum and a maximum; both default to 0, and the class keeps no ordering
 * between them.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 年龄段
 */
public class Age implements Serializable {

	private static final long serialVersionUID = 1681375424888530203L;
	/** 最小年龄 */
	private int ageMin;
	/** 最大年龄 */
	private int ageMax;

	public int getAgeMin() {
		return ageMin;
	}

	public void setAgeMin(int ageMin) {
		this.ageMin = ageMin;
	}

	public int getAgeMax() {
		return ageMax;
	}

	public void setAgeMax(int ageMax) {
		this.ageMax = ageMax;
	}

}
