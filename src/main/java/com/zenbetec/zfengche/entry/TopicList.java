/*
 * Serializable page of a topic, holding two separate PostCover lists: the pinned posts and the
 * regular posts.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 话题列表
 */
public class TopicList implements Serializable {

	private static final long serialVersionUID = 8956688064615743874L;
	/** 置顶帖子 */
	private List<PostCover> raisedPosts;
	/** 帖子 */
	private List<PostCover> list;

	/**
	 * The two lists are stored apart, so a post can be put in both. Both stay null until set.
	 */
	public List<PostCover> getRaisedPosts() {
		return raisedPosts;
	}

	public void setRaisedPosts(List<PostCover> raisedPosts) {
		this.raisedPosts = raisedPosts;
	}

	public List<PostCover> getList() {
		return list;
	}

	public void setList(List<PostCover> list) {
		this.list = list;
	}

}
