/*
 * Response handler for follow and like requests whose screen state is already updated, so it
 * discards the parsed reply.
 */
package app.util;

import android.content.Context;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

/**
 * 关注、点赞请求的回调：界面已先行更新，结果不再提示
 */
class SilentRequestCallback extends JsonResponseHandler<TextContentInfo> {

    SilentRequestCallback(Context context) {
        super(context, TextContentInfo.class);
    }

    @Override
    public void onSuccess(TextContentInfo info) {
    }

    /**
     * The empty override suppresses every message the base handler would show through showToast.
     */
    @Override
    public void showToast(String message) {
    }
}
