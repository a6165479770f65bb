/*
 * Serializable holder of a single int score, which reads 0 when unset.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 获得的积分
 */
public class Score implements Serializable {

	private static final long serialVersionUID = -6772470935921564631L;
	/** 积分 */
	private int score;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

}
