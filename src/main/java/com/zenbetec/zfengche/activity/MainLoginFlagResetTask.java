package com.zenbetec.zfengche.activity;

class MainLoginFlagResetTask implements Runnable {

	final MainActivity activity;

	MainLoginFlagResetTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.backPressedOnce = false;
	}
}
