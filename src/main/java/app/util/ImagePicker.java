/*
 * Lets the user take a photo or choose one from the gallery, optionally cropping it square, then
 * shows it in an ImageUploadView and starts its upload. showPicker opens a two-item dialog whose
 * clicks call takePhoto or pickFromGallery. The host must forward its onActivityResult arguments
 * to handleResult, which either launches the crop step (whose result comes back through
 * handleResult again) or displays and uploads the image. cameraPath and cropPath hold the output
 * files between launching an activity and receiving its result.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.zenbetec.zfengche.weight.ImageUploadView;

import java.io.File;

/**
 * 选择图片：拍照或从相册选择，可裁剪，结果显示到 ImageUploadView 并上传
 */
public class ImagePicker {

    /** 相册请求码 */
    public static final int REQUEST_GALLERY = 1110;
    /** 拍照请求码 */
    public static final int REQUEST_CAMERA = 1111;
    /** 裁剪请求码 */
    private static final int REQUEST_CROP = 1112;

    /** 宿主 */
    private final Activity activity;
    /** 宿主 Fragment，结果回到它的 onActivityResult；可为空 */
    private final Fragment fragment;
    /** 拍照保存路径 */
    private String cameraPath;
    /** 裁剪结果路径 */
    private String cropPath;
    /** 是否裁剪 */
    private boolean cropEnabled;

    public ImagePicker(Activity activity) {
        this(activity, null);
    }

    public ImagePicker(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void showPicker() {
        showPicker("选择图片", null);
    }

    public void showPicker(String title) {
        showPicker(title, null);
    }

    public void showPicker(DialogInterface.OnCancelListener cancelListener) {
        showPicker("选择图片", cancelListener);
    }

    private void showPicker(String title, DialogInterface.OnCancelListener cancelListener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(new String[]{"拍照", "从相册选择"}, new PickerItemClickListener(this))
                .setOnCancelListener(cancelListener)
                .show();
    }

    public void takePhoto() {
        // A new timestamp-named file is chosen for each photo and kept in cameraPath. The camera
        // writes to EXTRA_OUTPUT, and the path is not read back from the result intent.
        cameraPath = newFile().getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
        start(intent, REQUEST_CAMERA);
    }

    public void pickFromGallery() {
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
    }

    public String getCameraPath() {
        return cameraPath;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /**
     * 处理选图结果：显示图片并开始上传；其他请求码和未成功的结果忽略
     */
    public void handleResult(int requestCode, int resultCode, Intent data, ImageUploadView target,
            int placeholderRes, int width) {
        // Cancelled or failed results return before data is touched, so a null data on cancel is
        // never dereferenced.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String path;
        if (requestCode == REQUEST_GALLERY) {
            // Gallery results give a content URI string, while camera and crop results give plain
            // file paths; ImageLoader and crop both turn either form into a URI.
            path = data.getData().toString();
        } else if (requestCode == REQUEST_CAMERA) {
            path = cameraPath;
        } else if (requestCode == REQUEST_CROP) {
            path = cropPath;
        } else {
            return;
        }
        // Crop results skip this branch, so the cropped image is shown instead of being cropped
        // again.
        if (cropEnabled && requestCode != REQUEST_CROP) {
            crop(path);
            return;
        }
        ImageLoader.displayScaledWidth(path, target.getImageView(), placeholderRes, width);
        target.setFile(path);
        target.upload();
    }

    private void crop(String path) {
        cropPath = newFile().getPath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Plain paths need a file URI, while gallery results are already URI strings, so the two
        // are converted differently.
        intent.setDataAndType(path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path), "image/*");
        intent.putExtra("crop", "true");
        // aspectX and aspectY of 1 request a square crop.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropPath)));
        start(intent, REQUEST_CROP);
    }

    private File newFile() {
        return new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
    }

    /**
     * Starting through the fragment routes the result to the fragment's onActivityResult;
     * otherwise it goes to the activity.
     */
    private void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
