/*
 * Opens the full-screen picture viewer on click, passing the whole image list and the index to
 * show first.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.activity.PictureActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 点击图片打开大图浏览
 */
public class PictureClickListener implements View.OnClickListener {
    /** 上下文 */
    private final Context context;
    /** 全部图片 */
    private final List<String> urls;
    /** 点击的图片位置 */
    private final int position;

    public PictureClickListener(Context context, List<String> urls, String current) {
        // The start index is found with indexOf; if current is not in urls, -1 is passed on as the
        // position.
        this(context, urls, urls.indexOf(current));
    }

    public PictureClickListener(Context context, String url) {
        // A single url becomes a one-element list shown at index 0.
        this(context, Collections.singletonList(url), 0);
    }

    public PictureClickListener(Context context, List<String> urls, int position) {
        this.context = context;
        this.urls = urls;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, PictureActivity.class);
        // The list is copied into a new ArrayList at click time. The intent therefore carries that
        // concrete type whatever list was given, and later changes to urls are not included.
        intent.putExtra("pictureList", new ArrayList<String>(urls));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
