/*
 * Wraps a list of PostCover entries in a serializable value; the list is null until setList runs.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

public class PostList implements Serializable {

	private static final long serialVersionUID = -720651253874654263L;
	private List<PostCover> list;

	public List<PostCover> getList() {
		return list;
	}

	public void setList(List<PostCover> list) {
		this.list = list;
	}

}
