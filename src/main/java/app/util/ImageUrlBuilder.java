/*
 * Builds image URLs by appending processing parameters, and decides whether a URL still needs the
 * large-size suffix.
 */
package app.util;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;

/**
 * 图片地址拼接
 */
public class ImageUrlBuilder {

    /**
     * @param params 七牛图片参数，如 "?imageView2/2/w/200"；空地址原样返回
     */
    public static String build(String url, String params) {
        // For example, "a.jpg" with "?imageView2/2/w/200" gives "a.jpg?imageView2/2/w/200", while
        // null or "" is returned as is.
        return StringUtils.isEmpty(url) ? url : url + params;
    }

    /**
     * 本站图片且未带尺寸参数时需加大图后缀（-img1024）；本地图片和第三方头像不加
     */
    public static boolean needsSizeSuffix(String url) {
        // The url must not be null. It needs the suffix only if it starts with the configured
        // image host string and contains neither a query nor "-img".
        return url.startsWith(App.getContext().getString(R.string.image_url))
                && !url.contains("?") && !url.contains("-img");
    }
}
