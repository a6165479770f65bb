/*
 * Handles the reply to a post-like request; it does nothing with the parsed result and shows no
 * toast. The like already shown in the UI therefore stays as it is whatever the reply.
 */
package app.adapter;

import android.content.Context;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class PostLikeCallback extends JsonResponseHandler<TextContentInfo> {
    PostLikeCallback(PostLikeClickListener listener, Context context, Class<TextContentInfo> entityClass) {
        super(context, entityClass);
        parent = listener;
    }

    @Override
    public void handleData(TextContentInfo textContentInfo) {
    }

    @Override
    public void showToast(String toastMessage) {
    }

    final PostLikeClickListener parent;
}
