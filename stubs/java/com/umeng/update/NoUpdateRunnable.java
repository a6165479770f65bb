// Part of the Umeng update stand-in: answers a check with "already latest" (status 1).
package com.umeng.update;

class NoUpdateRunnable implements Runnable {

	/** 检查结果的监听 */
	private final UmengUpdateListener listener;

	NoUpdateRunnable(UmengUpdateListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.a(1, null);
	}
}
