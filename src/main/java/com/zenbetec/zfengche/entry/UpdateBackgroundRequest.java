/*
 * Carries the new profile background image string, added to the fields inherited from BaseUser.
 */
package com.zenbetec.zfengche.entry;

/**
 * 更换主页背景
 */
public class UpdateBackgroundRequest extends BaseUser {

	private static final long serialVersionUID = 1032542141174749760L;
	/** 背景图 */
	private String background;

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

}
