/*
 * Posts an empty message with code 2 to the activity's handler, which it reaches through the
 * file-chooser chrome client; obtainMessage takes the Message from the handler's pool.
 */
package com.zenbetec.zfengche.activity;

import android.os.Message;

class BannerWebRunnable implements Runnable {

    final BannerWebInfoActivity.FileChooserChromeClient owner;

    BannerWebRunnable(BannerWebInfoActivity.FileChooserChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message message = owner.activity.handler.obtainMessage();
        message.what = 2;
        owner.activity.handler.sendMessage(message);
    }
}
