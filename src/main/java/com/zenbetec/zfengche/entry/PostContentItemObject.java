/*
 * Summary of a post, product or vendor quoted inside content. It carries all the fields the three
 * kinds use: post fields (type, author, counts, images), product fields (price, original price,
 * activity time) and vendor fields (name, avatar, address). Fields that a given kind does not use
 * keep their defaults: null for objects and strings, 0 for numbers and false for hasLiked.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 正文中引用的帖子、体验或商家
 */
public class PostContentItemObject implements Serializable {

	/**
	 * Fixed serialization id; changing it makes PostContentItemObject instances serialized earlier
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 5367358553286402828L;
	/** 帖子、体验或商家 id */
	private String id;
	/** 帖子类型 */
	private int postType;
	/** 标题 */
	private String title;
	/** 副标题 */
	private String subTitle;
	/** 封面 */
	private String cover;
	/** 圈子名 */
	private String circleNames;
	/** 作者 */
	private UserInfo userInfo;
	/** 浏览数 */
	private int viewCount;
	/** 点赞数 */
	private int likeCount;
	/** 是否已点赞 */
	private boolean hasLiked;
	/** 发布时间 */
	private String createTime;
	/** 图片 */
	private List<String> imageList;
	/** 价格 */
	private float price;
	/** 原价 */
	private Float priceOriginal;
	/** 活动时间 */
	private String activityTime;
	/** 名称 */
	private String name;
	/** 头像 */
	private String avatar;
	/** 地址 */
	private String address;

	/**
	 * A single id field serves posts, products and vendors, so the id alone does not say which of
	 * the three it refers to.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Reads 0 when never set, for example when the quoted item is not a post.
	 */
	public int getPostType() {
		return postType;
	}

	public void setPostType(int postType) {
		this.postType = postType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	/**
	 * A single String, not a list; any separator between names is not handled here.
	 */
	public String getCircleNames() {
		return circleNames;
	}

	public void setCircleNames(String circleNames) {
		this.circleNames = circleNames;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	/**
	 * Independent of likeCount. Flipping this flag leaves the count unchanged until setLikeCount
	 * is called.
	 */
	public boolean isHasLiked() {
		return hasLiked;
	}

	public void setHasLiked(boolean hasLiked) {
		this.hasLiked = hasLiked;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Never initialized, so this is null until a list is set.
	 */
	public List<String> getImageList() {
		return imageList;
	}

	public void setImageList(List<String> imageList) {
		this.imageList = imageList;
	}

	/**
	 * price is a primitive float, so a missing price reads 0. priceOriginal is a boxed Float that
	 * can be null; for example, price 99 with priceOriginal null means there is no original price
	 * value.
	 */
	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	/**
	 * Unboxing a null result into a float, as in float p = getPriceOriginal(), throws
	 * NullPointerException.
	 */
	public Float getPriceOriginal() {
		return priceOriginal;
	}

	public void setPriceOriginal(Float priceOriginal) {
		this.priceOriginal = priceOriginal;
	}

	public String getActivityTime() {
		return activityTime;
	}

	public void setActivityTime(String activityTime) {
		this.activityTime = activityTime;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
