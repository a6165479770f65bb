/*
 * Handles the favorite toggle response for PostDetailActivity, with loading shown from onStart to
 * onFinish. The response body is not read.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import app.util.ToastUtils;

class FavoriteCallback extends JsonResponseHandler<TextContentInfo> {

    final PostDetailActivity owner;

    FavoriteCallback(PostDetailActivity owner, Context context, Class responseClass) {
        super(context, responseClass);
        this.owner = owner;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.showLoading();
    }

    @Override
    public void onSuccess(TextContentInfo textContentInfo) {
        // Flips the local flag from its value before the request and picks the matching toast:
        // true becomes false with the cancel message, false becomes true with the saved message.
        if (owner.postDetail.isHasFavorited()) {
            owner.postDetail.setHasFavorited(false);
            ToastUtils.showShort("取消收藏成功");
        } else {
            owner.postDetail.setHasFavorited(true);
            ToastUtils.showShort("收藏成功");
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.hideProgress();
    }
}
