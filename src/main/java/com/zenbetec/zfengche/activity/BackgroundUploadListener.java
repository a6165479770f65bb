/*
 * Connects the image upload view to the home fragment: a successful upload passes its key to
 * updateBackground, while upload start and failure do nothing.
 */
package com.zenbetec.zfengche.activity;

import com.zenbetec.zfengche.weight.ImageUploadView;

class BackgroundUploadListener implements ImageUploadView.OnUploadListener {

    final UserHomeFragment home;

    BackgroundUploadListener(UserHomeFragment fragment) {
        home = fragment;
    }

    @Override
    public void onUploadSuccess(String key) {
        home.updateBackground(key);
    }

    @Override
    public void onUploadStart() {

    }

    @Override
    public void onUploadFailed() {

    }
}
