/*
 * Response wrapper whose data is a TopicList, plus the fields inherited from BaseContentInfo.
 */
package com.zenbetec.zfengche.entry;

/**
 * 话题列表
 */
public class TopicListContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -270168778561328613L;
	private TopicList data;

	public TopicList getData() {
		return data;
	}

	public void setData(TopicList data) {
		this.data = data;
	}

}
