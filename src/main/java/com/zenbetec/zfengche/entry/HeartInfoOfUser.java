/*
 * Holds two ints, heartRemain and limitOfCanHeart, both 0 until set. Nothing here keeps
 * heartRemain within limitOfCanHeart or above zero.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

public class HeartInfoOfUser implements Serializable {

	private static final long serialVersionUID = -6377893830225905894L;
	private int heartRemain;
	private int limitOfCanHeart;

	public int getHeartRemain() {
		return heartRemain;
	}

	public void setHeartRemain(int heartRemain) {
		this.heartRemain = heartRemain;
	}

	public int getLimitOfCanHeart() {
		return limitOfCanHeart;
	}

	public void setLimitOfCanHeart(int limitOfCanHeart) {
		this.limitOfCanHeart = limitOfCanHeart;
	}
}
