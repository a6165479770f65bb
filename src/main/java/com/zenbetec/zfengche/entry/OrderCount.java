/*
 * Holds three int order counts, all, used and unUsed, each 0 until set. Nothing here keeps all
 * equal to used plus unUsed.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

public class OrderCount implements Serializable {

	private static final long serialVersionUID = 7990352717314923755L;
	private int all;
	private int used;
	private int unUsed;

	public int getAll() {
		return all;
	}

	public void setAll(int all) {
		this.all = all;
	}

	public int getUsed() {
		return used;
	}

	public void setUsed(int used) {
		this.used = used;
	}

	public int getUnUsed() {
		return unUsed;
	}

	public void setUnUsed(int unUsed) {
		this.unUsed = unUsed;
	}
}
