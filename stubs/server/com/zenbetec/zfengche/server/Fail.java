package com.zenbetec.zfengche.server;

/** Part of the backend stand-in: a refused request, answered as code 1 with this user-readable msg. */
public class Fail extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public Fail(String msg) {
		super(msg);
	}
}
