/*
 * Hides the more view and passes the chosen dialog item index straight to
 * startPostCommentActivity, so the order of the dialog items decides the argument.
 */
package com.zenbetec.zfengche.activity;

import android.content.DialogInterface;
import android.view.View;

class PostDetailDialogListener implements DialogInterface.OnClickListener {

    final PostDetailActivity activity;

    PostDetailDialogListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.moreView.setVisibility(View.GONE);
        activity.startPostCommentActivity(which);
    }
}
