/*
 * Image view for full-size viewing. Once setLoaded(true) is called, it scales by pinch between 1x
 * and 4x and pans with one finger while zoomed. Scaling and panning use the view's own scale and
 * translation properties: TouchScaleListener works out the clamped scale, and zoom applies it.
 * While zoomed, it asks the parent not to intercept touches, so a scrolling parent does not steal
 * the drag.
 */
package com.zenbetec.zfengche.weight;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 大图浏览：图片加载完成后可双指缩放、放大后可拖动
 */
public class TouchImageView extends ImageView {

    /** 最大放大倍数 */
    static final float MAX_SCALE = 4f;

    /** 图片是否已加载 */
    private boolean loaded;
    /** 缩放手势 */
    private final ScaleGestureDetector scaleDetector;
    /** 上一次触点 */
    private float lastX;
    /** 上一次触点 */
    private float lastY;
    /** 上一次触点的手指 */
    private int lastPointerId;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new TouchScaleListener(this));
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        // Any change of loaded state resets to 1x with no offset.
        zoom(1f);
    }

    /**
     * 缩放到 scale 倍，回到 1 倍时复位
     */
    void zoom(float scale) {
        setScaleX(scale);
        setScaleY(scale);
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!loaded) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // Panning requires the same finger as the last event. Otherwise, lifting one finger of a
        // pinch would jump the image by the distance between the two fingers.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && getScaleX() > 1f && event.getPointerId(0) == lastPointerId) {
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
        }
        // The last touch is recorded on every event, including the down, so the first move is
        // measured from where the finger started.
        lastX = event.getRawX();
        lastY = event.getRawY();
        lastPointerId = event.getPointerId(0);
        getParent().requestDisallowInterceptTouchEvent(getScaleX() > 1f);
        return true;
    }
}
