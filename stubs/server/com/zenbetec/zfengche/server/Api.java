package com.zenbetec.zfengche.server;

/** Part of the backend stand-in: one area of paths; call returns the envelope's data or throws Fail. */
public interface Api {

	String[] paths();

	Object call(String path, Req r);
}
