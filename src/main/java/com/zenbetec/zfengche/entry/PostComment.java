/*
 * One comment on a post: author, floor, time, like state, body blocks, nested replies and points
 * earned. It is a plain holder with no logic; like state and like count are separate fields.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 评论
 */
public class PostComment implements Serializable {

	/**
	 * Fixed serialization id; changing it makes PostComment instances serialized earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 7489306770379099422L;
	/** 评论 id */
	private String id;
	/** 评论者 id */
	private String userId;
	/** 评论者 */
	private UserInfo userInfo;
	/** 楼层 */
	private int floor;
	/** 时间 */
	private String createTime;
	/** 点赞数 */
	private int likeCount;
	/** 是否已点赞 */
	private boolean hasLiked;
	/** 评论内容 */
	private List<PostContentItem> postCommentContent;
	/** 回复 */
	private List<CommentReply> commentReply;
	/** 获得的积分 */
	private int score;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * userId and userInfo are set independently, and nothing here ties one to the other.
	 */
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

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * setHasLiked does not change likeCount. For example, liking a comment that has 4 likes needs
	 * both setHasLiked(true) and setLikeCount(5).
	 */
	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public boolean isHasLiked() {
		return hasLiked;
	}

	public void setHasLiked(boolean hasLiked) {
		this.hasLiked = hasLiked;
	}

	/**
	 * Blocks keep the order of the list that was set. Each block also has its own sort value, but
	 * nothing here sorts by it.
	 */
	public List<PostContentItem> getPostCommentContent() {
		return postCommentContent;
	}

	public void setPostCommentContent(List<PostContentItem> postCommentContent) {
		this.postCommentContent = postCommentContent;
	}

	/**
	 * Never initialized, so this is null when no replies were set.
	 */
	public List<CommentReply> getCommentReply() {
		return commentReply;
	}

	public void setCommentReply(List<CommentReply> commentReply) {
		this.commentReply = commentReply;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

}
