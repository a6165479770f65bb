/*
 * Response handler for a like request from the adapter's comment like listener. Start and finish
 * only call the base handler, and success does nothing. Any message passed to showToast is shown
 * as a short toast.
 */
package app.adapter;

import android.content.Context;

import app.util.ToastUtils;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class PostActionRequestCallback extends JsonResponseHandler<TextContentInfo> {
    final PostDetailAdapter2.CommentLikeClickListener owner;

    PostActionRequestCallback(PostDetailAdapter2.CommentLikeClickListener likeClickListener, Context context,
            Class<TextContentInfo> contentInfoClass) {
        super(context, contentInfoClass);
        this.owner = likeClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(TextContentInfo data) {

    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }
}
