/*
 * Business data attached to a message: an id, a web address, an image and text content. The fields
 * are independent of one another, and any of them stays null until it is set.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 消息的业务数据
 */
public class BusinessData implements Serializable {

	private static final long serialVersionUID = 6356666138172581932L;
	/** 业务 id */
	private String id;
	/** 网页地址 */
	private String url;
	/** 图片 */
	private String image;
	/** 内容 */
	private String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
