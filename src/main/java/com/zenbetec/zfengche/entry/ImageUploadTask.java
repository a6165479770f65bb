/*
 * Uploads one compressed post image. start writes the bytes to a temp file in the cache directory
 * and sends it under the item's content as the key, and the callback later calls finish. Status
 * and progress live on the PostContentItem, so views bound later through bindProgress show the
 * current state.
 */
package com.zenbetec.zfengche.entry;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.weight.ImageUploadView.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 帖子图片的上传任务，图片地址 content 即上传的 key
 */
public class ImageUploadTask {

	/** 上下文 */
	private Context context;
	/** 压缩后的图片 */
	private byte[] data;
	/** 图片所在的内容 */
	PostContentItem item;
	/** 临时文件 */
	File file;
	/** 显示进度的控件 */
	private ProgressBar progressBar;
	/** 显示失败的控件 */
	private TextView errorView;

	public ImageUploadTask(Context context, byte[] data, PostContentItem item) {
		this.context = context;
		this.data = data;
		this.item = item;
	}

	public void start() {
		// Resets the item to START at 0 before any I/O, so a retry begins from zero.
		item.setUploadStatus(Status.START);
		item.setProgress(0);
		try {
			file = File.createTempFile("upload", ".jpg", context.getCacheDir());
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// The temp file may already exist when the write fails; it is removed before ERRO is
			// reported.
			if (file != null) {
				file.delete();
			}
			finish(Status.ERRO);
			return;
		}
		ApiClient.getInstance().upload(item.getContent(), file,
				new ImageUploadCallback(this, context, TextContentInfo.class));
	}

	void finish(Status status) {
		item.setUploadStatus(status);
		// Progress is set to 100 only on success; a failure keeps the last stored value.
		if (status == Status.SUCCESS) {
			item.setProgress(100);
		}
		showStatus();
	}

	public void bindProgress(ProgressBar progressBar, TextView errorView) {
		this.progressBar = progressBar;
		this.errorView = errorView;
		showStatus();
	}

	private void showStatus() {
		// Until bindProgress runs, status changes only update the item.
		if (progressBar == null) {
			return;
		}
		Status status = item.getUploadStatus();
		boolean uploading = status == Status.PREPARE || status == Status.START;
		progressBar.setVisibility(uploading ? View.VISIBLE : View.GONE);
		progressBar.setProgress(item.getProgress());
		errorView.setVisibility(status == Status.ERRO ? View.VISIBLE : View.GONE);
	}

}
