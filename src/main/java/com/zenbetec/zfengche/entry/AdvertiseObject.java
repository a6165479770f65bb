/*
 * Serializable ad entry pointing at a post, holding its id, cover image, title and subtitle. It
 * has plain accessors only, and none of the setters checks its value, so any field may be null.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 广告内容
 */
public class AdvertiseObject implements Serializable {

	private static final long serialVersionUID = 950517822582590524L;
	/** 帖子 id */
	private String id;
	/** 封面 */
	private String cover;
	/** 标题 */
	private String title;
	/** 副标题 */
	private String subTitle;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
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

}
