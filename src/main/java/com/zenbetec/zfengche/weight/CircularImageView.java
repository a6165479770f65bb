/*
 * ImageView that clips its drawing to a circle centred in the view, with the shorter side as its
 * diameter. For a 100x60 view, the circle has radius 30 and centre (50,30), and the parts of the
 * image outside it are not drawn.
 */
package com.zenbetec.zfengche.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像）
 */
public class CircularImageView extends ImageView {

    /** 圆形裁剪区域 */
    private final Path clipPath = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused on every draw and reset first, so a change of size never leaves an
        // old circle in it.
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f,
                Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
