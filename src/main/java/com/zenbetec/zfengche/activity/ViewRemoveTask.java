/*
 * Runs after the reward animation's delay: it detaches the image from its parent and then finishes
 * the activity held by the listener.
 */
package com.zenbetec.zfengche.activity;

import android.view.ViewGroup;
import android.widget.ImageView;

class ViewRemoveTask implements Runnable {

    final ViewRemoveAnimationListener animationListener;
    private final ImageView view;

    ViewRemoveTask(ViewRemoveAnimationListener listener, ImageView imageView) {
        animationListener = listener;
        view = imageView;
    }

    @Override
    public void run() {
        ((ViewGroup) view.getParent()).removeView(view);
        // Finishing comes after the removal, so the image is gone before the screen closes.
        animationListener.activity.finish();
    }
}
