/*
 * Multiplies the current scale by each pinch step's factor and clamps the result to 1x to 4x. For
 * example, 3.5 times 1.5 gives 5.25, which is held at MAX_SCALE 4.
 */
package com.zenbetec.zfengche.weight;

import android.view.ScaleGestureDetector;

class TouchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView view;

    TouchScaleListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = view.getScaleX() * detector.getScaleFactor();
        view.zoom(Math.max(1f, Math.min(scale, TouchImageView.MAX_SCALE)));
        return true;
    }
}
