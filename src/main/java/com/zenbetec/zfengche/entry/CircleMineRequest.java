/*
 * Extends BaseUser with one extra string, queryUserId, which is kept apart from the inherited user
 * fields and is null until set.
 */
package com.zenbetec.zfengche.entry;

public class CircleMineRequest extends BaseUser {

	private static final long serialVersionUID = 2145311475237552379L;
	private String queryUserId;

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}

}
