/*
 * Response wrapper carrying a CommonList of RecommendNew entries as its data, plus the fields
 * inherited from BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 首页推荐列表
 */
public class RecommendNewContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -8132947222390671304L;
	private CommonList<RecommendNew> data;

	public CommonList<RecommendNew> getData() {
		return data;
	}

	public void setData(CommonList<RecommendNew> data) {
		this.data = data;
	}

}
