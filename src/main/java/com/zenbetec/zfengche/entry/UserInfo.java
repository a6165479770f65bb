/*
 * Serializable profile of one user: identity, avatar and background, gender, children, city, level
 * and score values, role codes with vendor details, sign-in and follow state, login source and
 * sign-up related ids. It is a pure data holder, and each value is stored as given with no checks
 * or derivations. Primitive fields read 0 or false when unset, while the boxed relation type and
 * the string fields stay null.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 4202435309393129770L;
	/** 用户 id */
	private String userId;
	/** 昵称 */
	private String name;
	/** 头像 */
	private String avatar;
	/** 主页背景图 */
	private String background;
	/** 性别：0 爸爸，1 妈妈 */
	private int gender;
	/** 孩子 */
	private List<Children> children;
	/** 城市 id，为空表示还未完善资料 */
	private String cityId;
	/** 城市名 */
	private String cityName;
	/** 等级 */
	private int level;
	/** 等级称号 */
	private String title;
	/** 本次获得的积分 */
	private int score;
	/** 累计积分 */
	private int scoreRemain;
	/** 用户类型：2 编辑，3 达人，4 商家 */
	private int userType;
	/** 商家 id */
	private String vendorId;
	/** 商家名 */
	private String vendorName;
	/** 今天是否可以签到 */
	private boolean canSignIn;
	/** 粉丝数 */
	private int followerCount;
	/** 关注数 */
	private int followingCount;
	/** 关系：null 表示未关注 */
	private Integer userRelationType;
	/** 登录方式：0 手机，1 QQ，2 微博，3 微信 */
	private int source;
	/** 报名用户 id */
	private String customerId;
	/** 最近使用日期 */
	private String lastUseDate;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	/**
	 * An unset gender reads 0, the first listed value, so a missing gender is indistinguishable
	 * from it.
	 */
	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	/**
	 * Null until set. The getter returns the stored list itself.
	 */
	public List<Children> getChildren() {
		return children;
	}

	public void setChildren(List<Children> children) {
		this.children = children;
	}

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

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * score and scoreRemain are two independent fields, and neither is computed from the other
	 * here.
	 */
	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getScoreRemain() {
		return scoreRemain;
	}

	public void setScoreRemain(int scoreRemain) {
		this.scoreRemain = scoreRemain;
	}

	/**
	 * Only codes 2, 3 and 4 are named. The default 0 matches none of them.
	 */
	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public boolean isCanSignIn() {
		return canSignIn;
	}

	public void setCanSignIn(boolean canSignIn) {
		this.canSignIn = canSignIn;
	}

	/**
	 * Follower and following counts are stored as given and are not updated when the relation type
	 * changes.
	 */
	public int getFollowerCount() {
		return followerCount;
	}

	public void setFollowerCount(int followerCount) {
		this.followerCount = followerCount;
	}

	public int getFollowingCount() {
		return followingCount;
	}

	public void setFollowingCount(int followingCount) {
		this.followingCount = followingCount;
	}

	/**
	 * Boxed so that null can carry its own meaning. Comparing it as an int without a null check
	 * triggers auto-unboxing and throws NullPointerException.
	 */
	public Integer getUserRelationType() {
		return userRelationType;
	}

	public void setUserRelationType(Integer userRelationType) {
		this.userRelationType = userRelationType;
	}

	/**
	 * The default 0 matches the phone login code, so an unset source looks like a phone login.
	 */
	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getLastUseDate() {
		return lastUseDate;
	}

	public void setLastUseDate(String lastUseDate) {
		this.lastUseDate = lastUseDate;
	}

}
