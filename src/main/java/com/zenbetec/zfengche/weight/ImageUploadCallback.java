/*
 * Links an upload request to its ImageUploadView. onStart marks the view as uploading, and
 * onSuccess stores the returned key as the view's url and marks success. showToast, which the
 * handler calls for network, parse and server errors, shows the message and then marks failure.
 * Each step also tells the view's listener, when one is set.
 */
package com.zenbetec.zfengche.weight;

import android.content.Context;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class ImageUploadCallback extends JsonResponseHandler<TextContentInfo> {
    final ImageUploadView view;

    ImageUploadCallback(ImageUploadView view, Context context) {
        super(context, TextContentInfo.class);
        this.view = view;
    }

    @Override
    public void onStart() {
        super.onStart();
        view.setStatus(ImageUploadView.Status.START);
        if (view.onUploadListener != null) {
            view.onUploadListener.onUploadStart();
        }
    }

    @Override
    public void onSuccess(TextContentInfo info) {
        // onSuccess does not call super, so the handleData hook never runs for uploads.
        view.setUrl(info.getData());
        view.setStatus(ImageUploadView.Status.SUCCESS);
        if (view.onUploadListener != null) {
            view.onUploadListener.onUploadSuccess(info.getData());
        }
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
        view.setStatus(ImageUploadView.Status.ERRO);
        if (view.onUploadListener != null) {
            view.onUploadListener.onUploadFailed();
        }
    }
}
