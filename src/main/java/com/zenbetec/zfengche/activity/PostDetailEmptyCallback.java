/*
 * Response handler for requests from PostDetailActivity's like click listener that ignores the
 * outcome. Success does nothing and showToast is empty, so errors show no message either.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class PostDetailEmptyCallback extends JsonResponseHandler<TextContentInfo> {

    final PostDetailActivity.LikeClickListener owner;

    PostDetailEmptyCallback(PostDetailActivity.LikeClickListener owner, Context context, Class responseClass) {
        super(context, responseClass);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(TextContentInfo textContentInfo) {

    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void showToast(String message) {

    }
}
