/*
 * Routes an upload reply back into its ImageUploadTask. Success marks the task SUCCESS, the
 * message path marks it ERRO instead of showing a toast, and completion deletes the temp file
 * without calling the base onFinish.
 */
package com.zenbetec.zfengche.entry;

import android.content.Context;

import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.ImageUploadView.Status;

/**
 * 图片上传的结果
 */
class ImageUploadCallback extends JsonResponseHandler<TextContentInfo> {

	/** 上传任务 */
	private ImageUploadTask task;

	ImageUploadCallback(ImageUploadTask task, Context context, Class<TextContentInfo> cls) {
		super(context, cls);
		this.task = task;
	}

	@Override
	public void onSuccess(TextContentInfo info) {
		task.finish(Status.SUCCESS);
	}

	@Override
	public void showToast(String msg) {
		task.finish(Status.ERRO);
	}

	@Override
	public void onFinish() {
		task.file.delete();
	}

}
