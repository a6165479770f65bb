/*
 * Body for creating or editing a post. When Gson is built to exclude unannotated fields, every
 * field here is written, but inherited BaseUser fields are written only if they also carry
 * @Expose. Inside postContent, only each PostContentItem's exposed fields are written, so local
 * upload state is left out.
 */
package com.zenbetec.zfengche.entry;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖或编辑帖子
 */
public class PostNewRequest extends BaseUser {

	/**
	 * Fixed serialization id, not written to JSON because Gson skips static fields. Changing it
	 * makes instances serialized earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 6697545688611039630L;
	/** 帖子 id，编辑时有 */
	@Expose
	private String postId;
	/** 帖子类型 */
	@Expose
	private int postType;
	/** 标题 */
	@Expose
	private String title;
	/** 封面 */
	@Expose
	private String cover;
	/** 正文 */
	@Expose
	private List<PostContentItem> postContent = new ArrayList<PostContentItem>();
	/** 圈子名 */
	@Expose
	private List<String> circles = new ArrayList<String>();
	/** 地址 */
	@Expose
	private String address;
	/** 路线 */
	@Expose
	private String route;
	/** 费用 */
	@Expose
	private String charge;
	/** 推荐理由 */
	@Expose
	private String reason;

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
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

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	/**
	 * Starts as an empty list, not null, and this returns that live list. Adding to the result
	 * changes the request directly, and list order is the order of the body. Each item's sort
	 * value is neither set nor checked here.
	 */
	public List<PostContentItem> getPostContent() {
		return postContent;
	}

	/**
	 * Passing null replaces the empty default, and Gson then omits the field unless it is
	 * configured to serialize nulls.
	 */
	public void setPostContent(List<PostContentItem> postContent) {
		this.postContent = postContent;
	}

	/**
	 * Also starts empty. It holds circle names as strings, unlike PostDetail, which holds Circle
	 * objects.
	 */
	public List<String> getCircles() {
		return circles;
	}

	public void setCircles(List<String> circles) {
		this.circles = circles;
	}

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

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

}
