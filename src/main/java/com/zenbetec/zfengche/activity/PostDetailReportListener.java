/*
 * Handles a post menu that includes reporting. Item 0 asks for confirmation and reports through
 * ReportConfirmListener, item 1 reloads the comments in the opposite order, and other indices
 * request a favorite toggle.
 */
package com.zenbetec.zfengche.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

class PostDetailReportListener implements DialogInterface.OnClickListener {

    final PostDetailActivity activity;

    PostDetailReportListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == 0) {
            new AlertDialog.Builder(activity.activity)
                    .setCancelable(true)
                    .setMessage("确定举报")
                    .setPositiveButton("确定", new ReportConfirmListener(this))
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
        } else if (which == 1) {
            activity.showLoading();
            activity.moreButton.setEnabled(false);
            // The order toggles between 0 and 1: any non-zero order reloads with 0, and 0 reloads
            // with 1. Mode 0 replaces the list.
            activity.loadComments(0, activity.order != 0 ? 0 : 1);
        } else {
            activity.requestFavorite();
        }
    }
}
