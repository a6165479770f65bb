/*
 * Response handler for PostDetailActivity requests whose text reply needs no handling. onSuccess
 * is empty, and start, finish and errors are left to JsonResponseHandler.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class PostDetailTextCallback extends JsonResponseHandler<TextContentInfo> {

    final PostDetailActivity owner;

    PostDetailTextCallback(PostDetailActivity owner, Context context, Class responseClass) {
        super(context, responseClass);
        this.owner = owner;
    }

    @Override
    public void onSuccess(TextContentInfo textContentInfo) {

    }
}
