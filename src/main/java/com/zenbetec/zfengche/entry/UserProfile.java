/*
 * Serializable bundle of editable profile fields: the parent's nickname, gender and avatar, a city
 * id, and the child's id, birthday and gender. Both gender fields are plain ints using the codes
 * noted beside them, with no range check, so any int is stored as given. An unset gender reads as
 * 0, which is the same as the first code. The birthday is kept as an unparsed string.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 资料
 */
public class UserProfile implements Serializable {

	/**
	 * A fixed id, so serialized copies stay readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 483041404920036550L;
	/** 昵称 */
	private String name;
	/** 性别：0 爸爸，1 妈妈 */
	private int gender;
	/** 头像 */
	private String avatar;
	/** 城市 id */
	private String cityId;
	/** 孩子 id */
	private String childId;
	/** 孩子生日 */
	private String childBirthday;
	/** 孩子性别：0 儿子，1 女儿 */
	private int childGender;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getChildId() {
		return childId;
	}

	public void setChildId(String childId) {
		this.childId = childId;
	}

	public String getChildBirthday() {
		return childBirthday;
	}

	public void setChildBirthday(String childBirthday) {
		this.childBirthday = childBirthday;
	}

	public int getChildGender() {
		return childGender;
	}

	public void setChildGender(int childGender) {
		this.childGender = childGender;
	}

}
