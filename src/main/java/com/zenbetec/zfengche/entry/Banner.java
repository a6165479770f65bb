/*
 * One carousel slide: its image plus a type code that says whether businessId or url is the
 * target. The class does not tie the two together, so check bannerType before reading either
 * field.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 轮播图
 */
public class Banner implements Serializable {

	private static final long serialVersionUID = 1646223909863791235L;
	/** 类型：1 帖子，2 网页，3 体验 */
	private int bannerType;
	/** 帖子或体验 id */
	private String businessId;
	/** 网页地址 */
	private String url;
	/** 图片 */
	private String imageUrl;

	public int getBannerType() {
		return bannerType;
	}

	public void setBannerType(int bannerType) {
		this.bannerType = bannerType;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
