/*
 * Handles a three-way post menu. Item 0 opens PostNewActivity with the current post, item 1
 * reloads the comments in the opposite order, and any other index requests a favorite toggle.
 */
package com.zenbetec.zfengche.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenbetec.zfengche.App;

class PostDetailMenuListener implements DialogInterface.OnClickListener {

    final PostDetailActivity activity;

    PostDetailMenuListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == 0) {
            // Without a logged-in user, the login prompt is shown instead; otherwise the editor's
            // result comes back under REQUEST_CODE_POST_NEW.
            if (App.getUserInfo() == null) {
                activity.showLoginPrompt();
            } else {
                Intent intent = new Intent(activity.activity, PostNewActivity.class);
                intent.putExtra("postDetail", activity.postDetail);
                activity.startActivityForResult(intent, PostNewActivity.REQUEST_CODE_POST_NEW);
            }
        } else if (which == 1) {
            // The loading indicator and the disabled more button are undone in the comment list
            // callback's onFinish.
            activity.showLoading();
            activity.moreButton.setEnabled(false);
            // reload the comments in the other order
            activity.loadComments(0, activity.order != 0 ? 0 : 1);
        } else {
            activity.requestFavorite();
        }
    }
}
