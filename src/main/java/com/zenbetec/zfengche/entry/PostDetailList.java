/*
 * Wraps a list of PostCover entries in a serializable value; its shape matches PostList field for
 * field.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

public class PostDetailList implements Serializable {

	private static final long serialVersionUID = 2752281927331872153L;

	private List<PostCover> list;

	public List<PostCover> getList() {
		return list;
	}

	public void setList(List<PostCover> list) {
		this.list = list;
	}

}
