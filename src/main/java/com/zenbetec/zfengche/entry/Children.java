/*
 * Data holder for one child: id, birthday as a yyyy-MM-dd string, gender code and age. Age is its
 * own field, and nothing here derives it from the birthday.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 孩子
 */
public class Children implements Serializable {

	private static final long serialVersionUID = 8034241920083666046L;
	/** 孩子 id */
	private String childId;
	/** 生日 yyyy-MM-dd */
	private String birthday;
	/** 性别：0 儿子，1 女儿 */
	private int gender;
	/** 年龄 */
	private int age;

	public String getChildId() {
		return childId;
	}

	public void setChildId(String childId) {
		this.childId = childId;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

}
