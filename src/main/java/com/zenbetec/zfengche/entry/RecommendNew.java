/*
 * One entry of the home recommendation feed: a type code, the id of the referenced post or
 * product, and a RecommendObject holding the fields shown for it.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 首页推荐
 */
public class RecommendNew implements Serializable {

	private static final long serialVersionUID = 4544215585005032246L;
	/** 推荐类型：0 帖子，1 体验 */
	private int recommendType;
	/** 帖子或体验 id */
	private String businessId;
	/** 推荐的帖子 */
	private RecommendObject recommendObject;

	/**
	 * An unset type reads 0, which the listed codes treat as a post.
	 */
	public int getRecommendType() {
		return recommendType;
	}

	public void setRecommendType(int recommendType) {
		this.recommendType = recommendType;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public RecommendObject getRecommendObject() {
		return recommendObject;
	}

	public void setRecommendObject(RecommendObject recommendObject) {
		this.recommendObject = recommendObject;
	}

}
