/*
 * Loads a post into PostDetailActivity and then starts its first comment load. On success the post
 * is stored, a header chosen by post type is added and loadComments runs, and that callback
 * reveals the list. Errors go through showToast, which also ends the refresh and progress.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.PostDetailContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import app.util.ToastUtils;

class PostDetailCallback extends JsonResponseHandler<PostDetailContentInfo> {

    final PostDetailActivity owner;

    PostDetailCallback(PostDetailActivity owner, Context context, Class responseClass) {
        super(context, responseClass);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.hideView(owner.messageView);
    }

    @Override
    public void onSuccess(PostDetailContentInfo postDetailContentInfo) {
        owner.postDetail = postDetailContentInfo.getData();
        // A null body or a post without an id is treated as missing: a not-found toast is shown
        // and the screen closes.
        if (owner.postDetail == null || owner.postDetail.getId() == null) {
            ToastUtils.showShort("帖子不存在");
            owner.finish();
        } else {
            // the post type decides which header is shown
            if (owner.postDetail.getPostType() == 1) {
                owner.addTourHeader();
            } else if (owner.postDetail.getPostType() == 2
                    || owner.postDetail.getPostType() == 5) {
                owner.addSpecialTopicHeader();
            } else {
                owner.addPcGardenHeader();
            }

            // Mode 0 makes the comment callback replace the list, and the current order keeps the
            // existing sort.
            owner.loadComments(0, owner.order);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);

        // If the list is still GONE, the network error view is shown; once the list is visible,
        // only the toast appears.
        if (owner.listView.getVisibility() == View.GONE) {
            owner.showNetworkError();
        }
        owner.listView.onRefreshComplete();
        owner.hideProgress();
    }
}
