/*
 * Keeps a TouchImageView's loaded flag in step with Universal Image Loader. The flag is set to
 * false when a load starts and to true once it completes. Failed and cancelled loads leave the
 * flag at false, as set when the load started.
 */
package com.zenbetec.zfengche.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.zenbetec.zfengche.weight.TouchImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {

    final ImageFragment owner;
    private final TouchImageView imageView;

    ImageLoadListener(ImageFragment owner, TouchImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        imageView.setLoaded(false);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        imageView.setLoaded(true);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
