package com.zenbetec.zfengche.activity;

import static com.zenbetec.zfengche.activity.PostDetailTest.open;
import static com.zenbetec.zfengche.activity.PostDetailTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.server.Model;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** A post's or a comment's pictures, paged from the one tapped. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTest extends BackendTest {

    private PictureActivity tap(PostDetailActivity a, View picture) {
        picture.performClick();
        return start(PictureActivity.class, shadowOf(a).getNextStartedActivity());
    }

    private static ViewPager pager(PictureActivity p) {
        return (ViewPager) p.findViewById(R.id.pager_beauty_detail);
    }

    private Model.Item picture(String key, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        backend.model.files.put(key, out.toByteArray());
        Model.Item i = new Model.Item();
        i.type = 1;
        i.content = key;
        return i;
    }

    @Test
    public void postPicturesOpenAtTheTappedOne() throws Exception {
        PostDetailActivity a = open("p7");
        waitFor(() -> a.listView.getVisibility() == View.VISIBLE);
        PictureActivity p = tap(a, row(a, 2).findViewById(R.id.post_detail_item_iv_content));
        assertEquals(2, pager(p).getAdapter().getCount());
        assertEquals(1, pager(p).getCurrentItem());
    }

    @Test
    public void commentPicturesShowTheUploadedImages() throws Exception {
        PostDetailTest.comment(backend.model, "u5", 1, picture("image/40x30/a.jpg", 40, 30), picture("image/50x20/b.jpg", 50, 20));
        PostDetailActivity a = open("p7");
        waitFor(() -> a.adapter != null && a.adapter.getCommentCount() == 1);
        ViewGroup thumbs = (ViewGroup) row(a, 4).findViewById(R.id.post_detail_item_ll_comment_image);
        PictureActivity p = tap(a, thumbs.getChildAt(1));
        assertEquals(2, pager(p).getAdapter().getCount());
        assertEquals(1, pager(p).getCurrentItem());
        ImageView shown = (ImageView) ((ViewGroup) page(p, R.id.pager_beauty_detail, 1).getView()).getChildAt(0);
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 50);
    }
}
