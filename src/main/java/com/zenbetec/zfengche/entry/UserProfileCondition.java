/*
 * Request body that adds the edited UserProfile to the fields inherited from BaseUser.
 */
package com.zenbetec.zfengche.entry;

/**
 * 修改资料
 */
public class UserProfileCondition extends BaseUser {

	private static final long serialVersionUID = 4213106790720613030L;
	/** 资料 */
	private UserProfile userProfile;

	public UserProfile getUserProfile() {
		return userProfile;
	}

	public void setUserProfile(UserProfile userProfile) {
		this.userProfile = userProfile;
	}

}
