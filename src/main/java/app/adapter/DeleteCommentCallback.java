/*
 * Handles the server response to deleting a comment from a post. A loading indicator is shown when
 * the request starts and hidden when it finishes, both through the adapter's context, which must
 * be a BaseListActivity or the cast throws. On success, the comment is removed from the post's
 * local comment list, the comment count drops by one, and the list is redrawn. Messages appear as
 * short toasts.
 */
package app.adapter;

import android.content.Context;

import app.util.ToastUtils;

import com.zenbetec.zfengche.activity.BaseListActivity;
import com.zenbetec.zfengche.entry.PostComment;
import com.zenbetec.zfengche.entry.PostDetail;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class DeleteCommentCallback extends JsonResponseHandler<TextContentInfo> {
    final BaseListAdapter<PostDetail> adapter;
    private final PostDetail post;
    private final PostComment comment;

    DeleteCommentCallback(BaseListAdapter<PostDetail> adapter, PostDetail post, Context context,
            Class<TextContentInfo> entityClass, PostComment comment) {
        super(context, entityClass);
        this.adapter = adapter;
        this.post = post;
        this.comment = comment;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((BaseListActivity) adapter.getContext()).showLoading();
    }

    @Override
    public void onSuccess(TextContentInfo data) {
        post.getCommentList().remove(comment);
        post.setCommentCount(post.getCommentCount() - 1);
        // This clamp keeps the count at zero if it was already 0 before the decrement, so the post
        // never shows -1.
        if (post.getCommentCount() < 0) {
            post.setCommentCount(0);
        }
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
