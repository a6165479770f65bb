/*
 * Clears the image cache on a background thread. It calls ImageLoader.clearCache and deletes the
 * entries under xueshaqu/image on external storage. It then posts 1 to SettingActivity's handler,
 * or 0 if any exception is thrown.
 */
package com.zenbetec.zfengche.activity;

import android.os.Environment;

import app.util.ImageLoader;

import java.io.File;

class ClearCacheTask implements Runnable {
    final ClearCacheConfirmListener owner;

    ClearCacheTask(ClearCacheConfirmListener clearCacheConfirmListener) {
        this.owner = clearCacheConfirmListener;
    }

    @Override
    public void run() {
        try {
            ImageLoader.clearCache();
            File sdcardDir = Environment.getExternalStorageDirectory();

            File path = new File(sdcardDir.getPath() + "/xueshaqu/image/");
            File file[] = path.listFiles();
            // listFiles returns null when the directory is missing or unreadable, so the loop is
            // skipped and success is still reported.
            if (file != null) {
                for (File f : file) {
                    f.delete();
                }
            }

            owner.activity.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            owner.activity.handler.sendEmptyMessage(0);
        }
    }
}
