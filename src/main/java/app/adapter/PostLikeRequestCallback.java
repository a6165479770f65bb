/*
 * Response handler for a like request from the adapter's post like listener. Start, finish and
 * showToast only call the base handler, and success does nothing, so any handling comes from
 * JsonResponseHandler itself.
 */
package app.adapter;

import android.content.Context;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class PostLikeRequestCallback extends JsonResponseHandler<TextContentInfo> {
    final PostDetailAdapter2.PostLikeClickListener owner;

    PostLikeRequestCallback(PostDetailAdapter2.PostLikeClickListener likeClickListener, Context context,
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
        super.showToast(message);
    }
}
