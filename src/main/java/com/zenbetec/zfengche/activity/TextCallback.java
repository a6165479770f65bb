/*
 * A response handler for text content requested from UserHomeActivity. It passes start and finish
 * through to JsonResponseHandler and takes no action on success or on a toast, so its reply leaves
 * the activity unchanged.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class TextCallback extends JsonResponseHandler<TextContentInfo> {

    final UserHomeActivity activity;

    TextCallback(UserHomeActivity activity, Context context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(TextContentInfo info) {

    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void showToast(String message) {

    }

}
