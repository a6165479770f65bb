/*
 * Leaves the splash screen by starting MainActivity and finishing SplashActivity, so the splash is
 * taken off the back stack.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;

class SplashJumpRunnable implements Runnable {
    final SplashActivity activity;

    SplashJumpRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        Intent mainIntent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(mainIntent);
        this.activity.finish();
    }
}
