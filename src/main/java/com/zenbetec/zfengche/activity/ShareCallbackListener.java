/*
 * After a successful share, raises the post's share count by one and rewrites the share label;
 * error and cancel change nothing.
 */
package com.zenbetec.zfengche.activity;

import android.widget.TextView;

import app.util.ShareHelper;

class ShareCallbackListener implements ShareHelper.ShareCallback {

    final ShareClickListener owner;
    private final TextView view;

    ShareCallbackListener(ShareClickListener owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onShareSuccess() {
        owner.activity.postDetail.setShareCount(owner.activity.postDetail.getShareCount() + 1);
        // A count of zero is left out of the label. For example, a count of 3 shows "3" followed
        // by the share word.
        view.setText("" + (owner.activity.postDetail.getShareCount() == 0 ? "" : owner.activity.postDetail.getShareCount()) + "分享");
    }

    @Override
    public void onShareError() {

    }

    @Override
    public void onShareCancel() {

    }
}
