/*
 * Handles the reply to a comment-like request by ignoring the parsed result and showing any
 * message passed to showToast as a short toast.
 */
package app.adapter;

import android.content.Context;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import app.util.ToastUtils;

class ErrorToastCallback extends JsonResponseHandler<TextContentInfo> {
    /**
     * Stores the creating comment-like listener; the context and entity class go to the base
     * handler, which parses the reply into a TextContentInfo.
     */
    ErrorToastCallback(PostDetailAdapter.CommentLikeListener listener, Context context, Class<TextContentInfo> entityClass) {
        super(context, entityClass);
        parent = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void handleData(TextContentInfo result) {
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void showToast(String toastMessage) {
        ToastUtils.showShort(toastMessage);
    }

    final PostDetailAdapter.CommentLikeListener parent;
}
