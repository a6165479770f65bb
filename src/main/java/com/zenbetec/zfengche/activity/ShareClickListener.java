/*
 * Shares the current post through the activity's ShareHelper, using postId as the business id and
 * business type 1. A callback updates the given label's share count on success.
 */
package com.zenbetec.zfengche.activity;

import android.view.View;
import android.widget.TextView;

import com.zenbetec.zfengche.entry.ShareRequest;

class ShareClickListener implements View.OnClickListener {

    final PostDetailActivity activity;
    private final TextView view;

    ShareClickListener(PostDetailActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View clickedView) {
        ShareRequest shareRequest = new ShareRequest();
        shareRequest.setBusinessId(activity.postId);
        shareRequest.setBusinessType(1);

        activity.shareHelper.shareRequestWithCallback(shareRequest, new ShareCallbackListener(this, view), false);
    }
}
