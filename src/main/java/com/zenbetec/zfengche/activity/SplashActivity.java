/*
 * Shows the splash layout, then runs SplashJumpRunnable after DELAY milliseconds through a Handler
 * bound to the looper of the thread that calls onCreate.
 */
package com.zenbetec.zfengche.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.zenbetec.zfengche.R;

/**
 * 启动页：停留片刻后进入首页
 */
public class SplashActivity extends Activity {

	/** 停留时间（毫秒） */
	private static final int DELAY = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		new Handler().postDelayed(new SplashJumpRunnable(this), DELAY);
	}
}
