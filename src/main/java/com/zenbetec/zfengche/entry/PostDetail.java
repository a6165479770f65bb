/*
 * Full detail of one post: author, type, titles, circles, counters and the current user's like and
 * favorite flags. It also holds likers, comments, body blocks, ads, and optional link, address,
 * route, reason, charge and replies. Counters are independent of the lists, so commentCount need
 * not equal the size of commentList. Every list field starts null.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子详情
 */
public class PostDetail implements Serializable {

	/**
	 * Fixed serialization id; changing it makes PostDetail instances serialized earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 8581214373303014823L;
	/** 帖子 id */
	private String id;
	/** 作者 id */
	private String userId;
	/** 作者 */
	private UserInfo userInfo;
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
	/** 圈子 */
	private List<Circle> circles;
	/** 发布时间 */
	private String createTime;
	/** 浏览数 */
	private int viewCount;
	/** 评论数 */
	private int commentCount;
	/** 点赞数 */
	private int likeCount;
	/** 收藏数 */
	private int favorCount;
	/** 分享数 */
	private int shareCount;
	/** 是否已点赞 */
	private boolean hasLiked;
	/** 是否已收藏 */
	private boolean hasFavorited;
	/** 点赞的用户 */
	private List<UserInfo> likedUsers;
	/** 评论 */
	private List<PostComment> commentList;
	/** 正文 */
	private List<PostContentItem> postContent;
	/** 广告 */
	private List<Advertise> advertiseList;
	/** 网页地址 */
	private String url;
	/** 地址 */
	private String address;
	/** 路线 */
	private String route;
	/** 推荐理由 */
	private String reason;
	/** 费用 */
	private String charge;
	/** 回复 */
	private List<CommentReply> commentReply;

	/**
	 * id is the post's own id; userId is the author's id and is set apart from userInfo.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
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
	 * circleNames is one String, while circles holds Circle objects. Setting one does not update
	 * the other.
	 */
	public String getCircleNames() {
		return circleNames;
	}

	public void setCircleNames(String circleNames) {
		this.circleNames = circleNames;
	}

	public List<Circle> getCircles() {
		return circles;
	}

	public void setCircles(List<Circle> circles) {
		this.circles = circles;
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
	 * Not computed from commentList. A post with commentCount 25 may carry only a few comments in
	 * that list.
	 */
	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * Not computed from likedUsers. For example, likeCount 30 with three users in likedUsers is a
	 * valid state here. hasLiked is also set separately.
	 */
	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	/**
	 * hasFavorited and favorCount are set independently, so toggling a favorite locally means
	 * updating both.
	 */
	public int getFavorCount() {
		return favorCount;
	}

	public void setFavorCount(int favorCount) {
		this.favorCount = favorCount;
	}

	public int getShareCount() {
		return shareCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public boolean isHasLiked() {
		return hasLiked;
	}

	public void setHasLiked(boolean hasLiked) {
		this.hasLiked = hasLiked;
	}

	public boolean isHasFavorited() {
		return hasFavorited;
	}

	public void setHasFavorited(boolean hasFavorited) {
		this.hasFavorited = hasFavorited;
	}

	public List<UserInfo> getLikedUsers() {
		return likedUsers;
	}

	public void setLikedUsers(List<UserInfo> likedUsers) {
		this.likedUsers = likedUsers;
	}

	public List<PostComment> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<PostComment> commentList) {
		this.commentList = commentList;
	}

	/**
	 * Blocks keep the order of the list that was set. Each block's sort value is carried but not
	 * applied here.
	 */
	public List<PostContentItem> getPostContent() {
		return postContent;
	}

	public void setPostContent(List<PostContentItem> postContent) {
		this.postContent = postContent;
	}

	public List<Advertise> getAdvertiseList() {
		return advertiseList;
	}

	public void setAdvertiseList(List<Advertise> advertiseList) {
		this.advertiseList = advertiseList;
	}

	/**
	 * Never initialized, so this is null when the post has no web address.
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * address, route, reason and charge are plain strings matching the same optional fields in
	 * PostNewRequest, so editing a post can carry them across one to one.
	 */
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	/**
	 * Post-level replies, held apart from the replies inside each PostComment of commentList.
	 */
	public List<CommentReply> getCommentReply() {
		return commentReply;
	}

	public void setCommentReply(List<CommentReply> commentReply) {
		this.commentReply = commentReply;
	}

}
