/*
 * Summary of a post as one list row: id, type, titles, excerpt, images, circle names, author, time
 * and counters. No field is derived from another. showImage is not chosen from cover or imageList,
 * and the counters are not tied to any list. Unset numbers read 0, booleans read false, and
 * objects read null.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子列表项
 */
public class PostCover implements Serializable {

	/**
	 * Fixed serialization id; changing it makes PostCover instances serialized earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 5192576940036305966L;
	/** 帖子 id */
	private String id;
	/** 帖子类型 */
	private int postType;
	/** 标题 */
	private String title;
	/** 副标题 */
	private String subTitle;
	/** 摘要 */
	private String text;
	/** 封面 */
	private String cover;
	/** 列表显示的图片 */
	private String showImage;
	/** 图片 */
	private List<String> imageList;
	/** 圈子名 */
	private String circleNames;
	/** 作者 */
	private UserInfo userInfo;
	/** 发布时间 */
	private String createTime;
	/** 浏览数 */
	private int viewCount;
	/** 评论数 */
	private int commentCount;
	/** 点赞数 */
	private int likeCount;
	/** 是否已点赞 */
	private boolean hasLiked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * No post type codes are defined in this class; an unset type reads 0.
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

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	/**
	 * Set independently of cover and imageList. Nothing here falls back to either one when this is
	 * null.
	 */
	public String getShowImage() {
		return showImage;
	}

	public void setShowImage(String showImage) {
		this.showImage = showImage;
	}

	/**
	 * Never initialized, so this returns null until a list is set.
	 */
	public List<String> getImageList() {
		return imageList;
	}

	public void setImageList(List<String> imageList) {
		this.imageList = imageList;
	}

	/**
	 * One String holding the circle names, not a list of circles.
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
	 * Holds only the number that was set; this class has no comment list to count.
	 */
	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getLikeCount() {
		return likeCount;
	}

	/**
	 * Independent of hasLiked. For example, unliking a post with 10 likes needs setHasLiked(false)
	 * and setLikeCount(9), or the count stays at 10.
	 */
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public boolean isHasLiked() {
		return hasLiked;
	}

	public void setHasLiked(boolean hasLiked) {
		this.hasLiked = hasLiked;
	}

}
