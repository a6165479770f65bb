/*
 * Handles the server response when a comment is sent from PostDetailActivity. onStart disables the
 * send button and shows loading, and onFinish restores both, so the button stays disabled for the
 * whole request whatever the outcome. On success it raises the comment count, appends the returned
 * comment when the list is not full, clears the input, hides the keyboard and plays the grade
 * animation for the comment's score.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.entry.PostComment;
import com.zenbetec.zfengche.entry.PostCommentContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.PtrListView;

import app.util.ToastUtils;

class CommentPostCallback extends JsonResponseHandler<PostCommentContentInfo> {

    final PostDetailActivity owner;

    CommentPostCallback(PostDetailActivity owner, Context context, Class responseClass) {
        super(context, responseClass);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.sendButton.setEnabled(false);
        owner.showLoading();
    }

    @Override
    public void onSuccess(PostCommentContentInfo postCommentContentInfo) {
        // Follows the rule in PostCommentListCallback: once at least one comment exists, the list
        // allows pulling from both ends.
        owner.listView.setMode(PtrListView.Mode.BOTH);

        PostComment postComment = postCommentContentInfo.getData();
        owner.postDetail.setCommentCount(owner.postDetail.getCommentCount() + 1);
        // When the list reports full, only the count changes and the new comment is not appended
        // locally.
        if (!owner.listView.isFull()) {
            owner.postDetail.getCommentList().add(postComment);
            owner.adapter.notifyDataSetChanged();
        }

        owner.commentEditText.setText(null);
        owner.hideKeyboard();
        owner.userInfoBinder.showGradeAnimation(postComment.getScore());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.sendButton.setEnabled(true);
        owner.hideProgress();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }
}
