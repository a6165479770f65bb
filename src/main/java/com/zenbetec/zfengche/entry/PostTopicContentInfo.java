/*
 * Holds a PostTopic as the data payload of a BaseContentInfo, exposed through getData.
 */
package com.zenbetec.zfengche.entry;

public class PostTopicContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -8858607737050781173L;

	private PostTopic data;

	public PostTopic getData() {
		return data;
	}

	public void setData(PostTopic data) {
		this.data = data;
	}

}
