/*
 * Listener for the rising and dropping points icons. It makes its image view visible when the
 * animation starts. After the animation ends, it schedules RemoveViewRunnable to take the view out
 * of its parent after 1000 ms.
 */
package app.util;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class IconAnimationListener implements Animation.AnimationListener {
    final HomeViewHelper helper;
    private final ImageView view;

    IconAnimationListener(HomeViewHelper helper, ImageView view) {
        this.helper = helper;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        //1000ms后消失
        new Handler().postDelayed(new RemoveViewRunnable(this, view), 1000);
    }
}
