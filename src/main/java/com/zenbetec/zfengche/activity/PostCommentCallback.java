/*
 * Handles the response to publishing a comment from PostCommentActivity. On success it credits the
 * earned score to the cached user, saves that user, returns the new comment to the caller and
 * closes the screen. onFinish hides the progress indicator.
 */
package com.zenbetec.zfengche.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.entry.PostCommentContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import app.util.PreferenceStore;
import app.util.ToastUtils;

class PostCommentCallback extends JsonResponseHandler<PostCommentContentInfo> {

    final PostCommentActivity owner;

    PostCommentCallback(PostCommentActivity owner, Context context, Class responseClass) {
        super(context, responseClass);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(PostCommentContentInfo postCommentContentInfo) {
        ToastUtils.showShort("发表成功");
        // Adds the score earned by this comment to the user's remaining score, then writes the
        // whole user object back as JSON under "userInfo" so the stored copy matches the in-memory
        // one.
        App.getUserInfo().setScoreRemain(App.getUserInfo().getScoreRemain() + postCommentContentInfo.getData().getScore());
        new PreferenceStore(owner.activity).putString("userInfo", new GsonBuilder().create().toJson(App.getUserInfo()));

        // The caller receives the created comment in the "postComment" extra with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("postComment", postCommentContentInfo.getData());
        owner.setResult(Activity.RESULT_OK, intent);
        owner.finish();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.hideProgress();
    }
}
