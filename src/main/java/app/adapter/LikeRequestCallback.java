/*
 * Response handler for the like request sent by LikeClickListener. Both overrides are empty, so
 * the reply is not used, no message is shown, and the local like update stays as it is.
 */
package app.adapter;

import android.content.Context;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class LikeRequestCallback extends JsonResponseHandler<TextContentInfo> {
    final LikeClickListener owner;

    LikeRequestCallback(LikeClickListener listener, Context context,
            Class<TextContentInfo> contentInfoClass) {
        super(context, contentInfoClass);
        this.owner = listener;
    }

    @Override
    public void onSuccess(TextContentInfo data) {
    }

    @Override
    public void showToast(String message) {
    }
}
