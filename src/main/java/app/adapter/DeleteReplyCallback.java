/*
 * Handles the server response to deleting a reply under a comment. A loading indicator is shown
 * when the request starts and hidden when it finishes, both through the adapter's context, which
 * must be a BaseListActivity or the cast throws. On success, the reply is removed from its parent
 * comment's local reply list and the list is redrawn. Messages appear as short toasts.
 */
package app.adapter;

import android.content.Context;

import app.util.ToastUtils;

import com.zenbetec.zfengche.activity.BaseListActivity;
import com.zenbetec.zfengche.entry.CommentReply;
import com.zenbetec.zfengche.entry.PostComment;
import com.zenbetec.zfengche.entry.PostDetail;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class DeleteReplyCallback extends JsonResponseHandler<TextContentInfo> {
    final BaseListAdapter<PostDetail> adapter;
    private final CommentReply reply;
    private final PostComment comment;

    DeleteReplyCallback(BaseListAdapter<PostDetail> adapter, Context context,
            Class<TextContentInfo> textContentInfoClass, PostComment comment, CommentReply reply) {
        super(context, textContentInfoClass);
        this.adapter = adapter;
        this.comment = comment;
        this.reply = reply;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((BaseListActivity) adapter.getContext()).showLoading();
    }

    @Override
    public void onSuccess(TextContentInfo data) {
        // Only the parent comment's reply list changes; the post's comment count is left as it is.
        comment.getCommentReply().remove(reply);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        ((BaseListActivity) adapter.getContext()).hideProgress();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }
}
