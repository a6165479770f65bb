/*
 * Follow request body naming the follower and the followee, plus the current user id inherited
 * from BaseUser.
 */
package com.zenbetec.zfengche.entry;

/**
 * 关注
 */
public class FollowRequest extends BaseUser {

	private static final long serialVersionUID = -8162850979346446004L;
	/** 关注者 id */
	private String fromUid;
	/** 被关注者 id */
	private String toUid;

	public String getFromUid() {
		return fromUid;
	}

	public void setFromUid(String fromUid) {
		this.fromUid = fromUid;
	}

	public String getToUid() {
		return toUid;
	}

	public void setToUid(String toUid) {
		this.toUid = toUid;
	}

}
