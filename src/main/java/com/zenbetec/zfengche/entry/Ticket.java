/*
 * Serializable ticket record: the code string, a use status flag and the use time as a raw string.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 风车码
 */
public class Ticket implements Serializable {

	private static final long serialVersionUID = 864676160052641722L;
	/** 码 */
	private String ticket;
	/** 状态：0 未使用，1 已使用 */
	private int status;
	/** 使用时间 */
	private String time;

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	/**
	 * An unset status reads 0, which matches the not-used code.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
