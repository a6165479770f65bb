/*
 * Listens to the animation of the activity's reward image. It makes the image visible when the
 * animation starts. When the animation ends, it schedules a task one second later that removes the
 * image and closes the activity.
 */
package com.zenbetec.zfengche.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class ViewRemoveAnimationListener implements Animation.AnimationListener {

    final UserInfoActivity activity;
    private final ImageView imageView;

    ViewRemoveAnimationListener(UserInfoActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A Handler created this way binds to the current thread's looper, so the delayed task
        // runs on the thread that delivered the animation callback.
        Handler handler = new Handler();
        handler.postDelayed(new ViewRemoveTask(this, imageView), 1 * 1000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
