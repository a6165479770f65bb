package app.util;

import android.view.ViewGroup;
import android.widget.ImageView;

class RemoveViewRunnable implements Runnable {
    final CommentAnimationListener listener;
    private final ImageView view;

    RemoveViewRunnable(CommentAnimationListener listener, ImageView view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
