/*
 * Handles the response to a reply under an existing comment in PostDetailActivity. The send button
 * and loading indicator are toggled in onStart and onFinish around the request. On success the
 * parent comment's reply list is replaced with the list the server returns, the adapter is
 * refreshed and the input field is reset to its default reply-to-poster state.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommentReply;
import com.zenbetec.zfengche.entry.PostComment;
import com.zenbetec.zfengche.entry.PostDetailContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import app.util.ToastUtils;

import java.util.List;

class CommentReplyCallback extends JsonResponseHandler<PostDetailContentInfo> {

    final PostDetailActivity owner;
    private final PostComment parentComment;
    private final Object replyTarget;

    CommentReplyCallback(PostDetailActivity owner, Context context, Class responseClass, PostComment parentComment, Object replyTarget) {
        super(context, responseClass);
        this.owner = owner;
        this.parentComment = parentComment;
        this.replyTarget = replyTarget;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.sendButton.setEnabled(false);
        owner.showLoading();
    }

    @Override
    public void onSuccess(PostDetailContentInfo postDetailContentInfo) {
        List<CommentReply> commentReplyList = postDetailContentInfo.getData().getCommentReply();
        // Replaces the replies rather than appending, so the parent shows exactly the server's
        // list, including the new reply.
        parentComment.setCommentReply(commentReplyList);

        // A toast is shown only when a reply target was given, built from that target's toString.
        if (replyTarget != null) {
            ToastUtils.showShort("回复 " + replyTarget.toString() + " 成功");
        }

        owner.adapter.notifyDataSetChanged();

        // Clears the text, restores the reply-to-poster hint and empties all three tags, so no
        // state from this reply stays on the field for the next send.
        owner.commentEditText.setText(null);
        owner.commentEditText.setHint("回复楼主");
        owner.commentEditText.setTag(R.id.tag_first, null);
        owner.commentEditText.setTag(R.id.tag_second, null);
        owner.commentEditText.setTag(R.id.tag_third, null);

        owner.hideKeyboard();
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
