/*
 * Wraps a list of PostComment objects. The list starts null, and getList returns the same list
 * reference that was set.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 评论列表
 */
public class PostCommentList implements Serializable {

	private static final long serialVersionUID = 5412127875598957176L;
	private List<PostComment> list;

	public List<PostComment> getList() {
		return list;
	}

	public void setList(List<PostComment> list) {
		this.list = list;
	}

}
