/*
 * One block of content, either text or an image, with an optional caption and a position. Only the
 * @Expose fields are written when Gson is built to exclude unannotated fields. contentObject and
 * the local upload state (picFile, uploadStatus, progress) are then left out of the JSON.
 */
package com.zenbetec.zfengche.entry;

import com.google.gson.annotations.Expose;
import com.zenbetec.zfengche.weight.ImageUploadView;

import java.io.Serializable;

/**
 * 帖子、评论、体验或商家的一段内容
 */
public class PostContentItem implements Serializable {

	/**
	 * Fixed serialization id; changing it makes PostContentItem instances serialized earlier fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 5120847962830954121L;
	/** 类型：0 文本，1 图片 */
	@Expose
	private int type;
	/** 文本或图片地址 */
	@Expose
	private String content;
	/** 图片说明 */
	@Expose
	private String description;
	/** 顺序 */
	@Expose
	private int sort;
	/** 引用的帖子、体验或商家 */
	private PostContentItemObject contentObject;
	/** 本地图片路径 */
	private String picFile;
	/** 图片上传状态 */
	private ImageUploadView.Status uploadStatus;
	/** 图片上传进度 */
	private int progress;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * For type 0 this is text, and for type 1 an image address. The local file path is kept
	 * separately in picFile.
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public PostContentItemObject getContentObject() {
		return contentObject;
	}

	public void setContentObject(PostContentItemObject contentObject) {
		this.contentObject = contentObject;
	}

	public String getPicFile() {
		return picFile;
	}

	public void setPicFile(String picFile) {
		this.picFile = picFile;
	}

	/**
	 * Null until set, for example for a text block or an image that has not started uploading.
	 */
	public ImageUploadView.Status getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(ImageUploadView.Status uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * A plain int with no range check. Changing uploadStatus does not reset it.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

}
