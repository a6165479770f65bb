/*
 * Runnable that takes its image view out of the view's current parent. The view must still have a
 * parent when this runs, since getParent() is cast and used directly.
 */
package app.util;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

class RemoveViewRunnable implements Runnable {
    final Animation.AnimationListener listener;
    private final ImageView view;

    RemoveViewRunnable(Animation.AnimationListener listener, ImageView view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
