/*
 * When the dialog is cancelled, passes null to BannerWebInfoActivity's fileCallback, so the
 * pending callback receives no value.
 */
package com.zenbetec.zfengche.activity;

import android.content.DialogInterface;

class BannerWebCancelListener implements DialogInterface.OnCancelListener {
    final BannerWebInfoActivity activity;

    BannerWebCancelListener(BannerWebInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.fileCallback.onReceiveValue(null);
    }
}
