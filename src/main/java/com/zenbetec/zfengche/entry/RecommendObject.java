/*
 * Serializable summary of one recommended post: its id and type code, title texts, cover, circle
 * names, author, creation time, view and like counters, a liked flag and an image list. Only plain
 * field access happens here. Counters and flags are stored exactly as given and are never derived
 * or kept in step with one another.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐的帖子
 */
public class RecommendObject implements Serializable {

	private static final long serialVersionUID = 7487123357790675733L;
	/** 帖子 id */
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
	/** 发布时间 */
	private String createTime;
	/** 浏览数 */
	private int viewCount;
	/** 点赞数 */
	private int likeCount;
	/** 是否已点赞 */
	private boolean hasLiked;
	/** 图片 */
	private List<String> imageList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	/**
	 * The circle names are held in a single string rather than a list, so any joining or splitting
	 * happens outside this class.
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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	/**
	 * Not tied to hasLiked: setting hasLiked to true leaves likeCount unchanged, and both counters
	 * read 0 when unset.
	 */
	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	/**
	 * The is-prefixed getter follows the bean convention for a boolean field.
	 */
	public boolean isHasLiked() {
		return hasLiked;
	}

	public void setHasLiked(boolean hasLiked) {
		this.hasLiked = hasLiked;
	}

	/**
	 * Null until set. The getter returns the stored list of image strings itself.
	 */
	public List<String> getImageList() {
		return imageList;
	}

	public void setImageList(List<String> imageList) {
		this.imageList = imageList;
	}

}
