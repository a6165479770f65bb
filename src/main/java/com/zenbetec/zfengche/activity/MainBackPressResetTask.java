package com.zenbetec.zfengche.activity;

class MainBackPressResetTask implements Runnable {

	final MainActivity activity;

	MainBackPressResetTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.backPressedOnce = false;
	}
}
