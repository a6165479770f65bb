package app.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载（Universal Image Loader 的封装）
 */
public class ImageLoader {

    /** 同步加载时的最大边长 */
    private static final int LOAD_SIZE = 1024;

    /**
     * 不显示占位图，也不清空视图原有的图片
     */
    public static void display(String uri, ImageView imageView) {
        // Placeholder 0 means none. Reset false leaves the previous bitmap visible until the new
        // one arrives.
        display(uri, imageView, 0, false);
    }

    public static void display(String uri, ImageView imageView, int placeholderRes) {
        display(uri, imageView, placeholderRes, true);
    }

    /**
     * @param imageParams 七牛图片参数，如 "?imageView2/2/w/200"
     */
    public static void display(String url, String imageParams, ImageView imageView, int placeholderRes) {
        // An empty url stays empty after building, so the placeholder set for empty URIs is shown.
        display(ImageUrlBuilder.build(url, imageParams), imageView, placeholderRes);
    }

    /**
     * @param resetBeforeLoading 加载前是否清空视图原有的图片
     */
    public static void display(String uri, ImageView imageView, int placeholderRes, boolean resetBeforeLoading) {
        loader().displayImage(toUri(uri), imageView, options(placeholderRes, resetBeforeLoading));
    }

    /**
     * 本地图片（content:// 或文件路径）按宽度缩小后显示
     */
    public static void displayScaledWidth(String uri, ImageView imageView, int placeholderRes, int width) {
        // ImageSize(width, width) is the decode target, so a large local photo is decoded scaled
        // toward that size instead of at full resolution.
        loader().displayImage(toUri(uri), new ImageViewAware(imageView), options(placeholderRes, true),
                new ImageSize(width, width), null, null);
    }

    public static void displayWithListener(String uri, ImageView imageView, int placeholderRes,
            ImageLoadingListener listener) {
        loader().displayImage(toUri(uri), imageView, options(placeholderRes, true), listener);
    }

    /**
     * 同步读取图片（content:// 或文件路径），缩小到不超过 1024
     */
    public static Bitmap loadBitmap(String uri) {
        // Blocks the calling thread until the image is decoded, targeting at most 1024 by 1024
        // pixels.
        return loader().loadImageSync(toUri(uri), new ImageSize(LOAD_SIZE, LOAD_SIZE));
    }

    /**
     * 清除内存与磁盘缓存
     */
    public static void clearCache() {
        loader().clearMemoryCache();
        loader().clearDiskCache();
    }

    private static com.nostra13.universalimageloader.core.ImageLoader loader() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    /**
     * 文件路径前加 file://
     */
    private static String toUri(String uri) {
        return uri != null && uri.startsWith("/") ? "file://" + uri : uri;
    }

    /**
     * @param placeholderRes 占位图，0 或 -1 表示不显示
     */
    private static DisplayImageOptions options(int placeholderRes, boolean resetBeforeLoading) {
        // Any non-positive id is mapped to 0, so -1 and 0 both mean no placeholder for loading,
        // empty and failed images.
        int placeholder = placeholderRes > 0 ? placeholderRes : 0;
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .resetViewBeforeLoading(resetBeforeLoading)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
