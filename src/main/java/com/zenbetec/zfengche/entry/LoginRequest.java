/*
 * Login request carrying phone credentials or third-party account details plus a push token, on
 * top of the BaseUser fields. Every field is only stored and returned, with no check that the
 * fields needed for the chosen source are filled.
 */
package com.zenbetec.zfengche.entry;

/**
 * 登录
 */
public class LoginRequest extends BaseUser {

	/**
	 * Fixed serialization id; changing it makes LoginRequest instances serialized earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -8422795124082304767L;
	/** 手机号 */
	private String phone;
	/** 密码 */
	private String password;
	/** 登录方式：0 手机，1 QQ，2 微博，3 微信 */
	private int source;
	/** 第三方账号 */
	private String accountId;
	/** 昵称 */
	private String name;
	/** 头像 */
	private String avatar;
	/** 推送 token */
	private String deviceToken;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * An unset source reads 0, which the field's code list maps to phone login.
	 */
	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

}
