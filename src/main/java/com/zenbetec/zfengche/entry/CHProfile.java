/*
 * Extends BaseUser with two strings, an avatar and a name, both null until set;
 * CHProfileContentInfo carries an instance of it as its data payload.
 */
package com.zenbetec.zfengche.entry;

/**
 * 返回用户信息
 */
public class CHProfile extends BaseUser {

	private static final long serialVersionUID = -3326936855203733692L;

	private String teacherAvatar;// 用户头像
	private String name;

	public String getTeacherAvatar() {
		return teacherAvatar;
	}

	public void setTeacherAvatar(String teacherAvatar) {
		this.teacherAvatar = teacherAvatar;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
