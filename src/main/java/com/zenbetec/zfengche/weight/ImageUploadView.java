/*
 * Frame that shows a picked image, with a progress view and a failure label that appear only while
 * editable. upload loads the local file as a bitmap and re-encodes it as JPEG at quality 60 into
 * the cache directory. It then hands the file to ApiClient with an ImageUploadCallback. The
 * callback later stores the server key in url and moves status through START to SUCCESS or ERRO.
 * setStatus is the one place that maps status and editable onto what is visible.
 */
package com.zenbetec.zfengche.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.http.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import app.util.ImageLoader;
import app.util.TimeUtils;

/**
 * 上传图片的视图：显示选中的本地图片，上传后保存服务器返回的 key
 */
public class ImageUploadView extends FrameLayout {

    /** 图片 */
    private final ImageView imageView;
    /** 上传进度 */
    private final View progressView;
    /** 上传失败提示 */
    private final View failView;
    /** 是否显示上传进度与失败提示 */
    private boolean editable;
    /** 上传后的 key */
    private String url;
    /** 本地图片（content:// 或文件路径） */
    private String file;
    /** 上传状态 */
    private Status status;
    /** 上传监听 */
    OnUploadListener onUploadListener;

    public ImageUploadView(Context context) {
        this(context, null);
    }

    public ImageUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.image_upload, this);
        imageView = (ImageView) findViewById(R.id.image_upload_iv);
        progressView = findViewById(R.id.image_upload_pb);
        failView = findViewById(R.id.image_upload_tv_fail);
    }

    /**
     * 压缩为 JPEG 后上传 file，key 为 image/宽x高/时间.jpg
     */
    public void upload() {
        // PREPARE covers the local decode and compression. ApiClient's call to onStart then moves
        // the view to START.
        setStatus(Status.PREPARE);
        Bitmap bitmap = ImageLoader.loadBitmap(file);
        // The key holds the decoded size and a timestamp: a 640x480 bitmap gives a key starting
        // image/640x480/ and ending .jpg.
        String key = "image/" + bitmap.getWidth() + "x" + bitmap.getHeight() + "/"
                + TimeUtils.formatCompactTimestamp(Calendar.getInstance()) + ".jpg";
        // Slashes become underscores, so the key names one flat file directly in the cache
        // directory rather than in subfolders.
        File jpeg = new File(getContext().getCacheDir(), key.replace('/', '_'));
        try {
            FileOutputStream out = new FileOutputStream(jpeg);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            out.close();
        } catch (IOException e) {
            // A local write failure is reported the same way as a failed request, but nothing is
            // sent to the server.
            setStatus(Status.ERRO);
            if (onUploadListener != null) {
                onUploadListener.onUploadFailed();
            }
            return;
        } finally {
            // The bitmap is recycled whether or not writing worked, since it is not used after
            // compress.
            bitmap.recycle();
        }
        ApiClient.getInstance().upload(key, jpeg, new ImageUploadCallback(this, getContext()));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Re-applies the current status so that toggling editable shows or hides the progress and
        // failure views at once. A null status, before any upload, hides both.
        setStatus(status);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        progressView.setVisibility(editable && (status == Status.PREPARE || status == Status.START)
                ? VISIBLE : GONE);
        failView.setVisibility(editable && status == Status.ERRO ? VISIBLE : GONE);
    }

    public void setOnUploadListener(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }

    /**
     * 上传状态
     */
    public enum Status {
        PREPARE, START, SUCCESS, ERRO
    }

    /**
     * 上传监听
     */
    public interface OnUploadListener {

        void onUploadSuccess(String key);

        void onUploadStart();

        void onUploadFailed();
    }
}
