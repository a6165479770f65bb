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
    public void onLoadingStarted(String s, View view) {
        imageView.setLoaded(false);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        imageView.setLoaded(true);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
