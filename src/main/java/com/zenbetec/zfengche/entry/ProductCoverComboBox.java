/*
 * Groups the two option lists used to filter products, age ranges and circles, into one
 * serializable object.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 体验筛选条件
 */
public class ProductCoverComboBox implements Serializable {

	private static final long serialVersionUID = 6181021859535572458L;
	/** 年龄段 */
	private List<Age> ageComboBox;
	/** 圈子 */
	private List<Circle> circleComboBox;

	/**
	 * Both lists stay null until set, and each getter returns the stored list itself, so a
	 * caller's edits change this object.
	 */
	public List<Age> getAgeComboBox() {
		return ageComboBox;
	}

	public void setAgeComboBox(List<Age> ageComboBox) {
		this.ageComboBox = ageComboBox;
	}

	public List<Circle> getCircleComboBox() {
		return circleComboBox;
	}

	public void setCircleComboBox(List<Circle> circleComboBox) {
		this.circleComboBox = circleComboBox;
	}

}
