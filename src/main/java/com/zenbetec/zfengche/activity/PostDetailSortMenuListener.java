/*
 * Two-way menu. Item 0 reloads the comments with the order flipped (0 becomes 1, anything else
 * becomes 0), keeping the more button disabled until that load finishes; any other item requests a
 * favorite toggle.
 */
package com.zenbetec.zfengche.activity;

import android.content.DialogInterface;

class PostDetailSortMenuListener implements DialogInterface.OnClickListener {

    final PostDetailActivity activity;

    PostDetailSortMenuListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == 0) {
            activity.showLoading();
            activity.moreButton.setEnabled(false);
            activity.loadComments(0, activity.order == 0 ? 1 : 0);
        } else {
            activity.requestFavorite();
        }
    }
}
