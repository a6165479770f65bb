/*
 * Tests PictureActivity, which pages through a post's or a comment's pictures starting at the
 * tapped one. picture stores a PNG of a given size in the backend's files under a key and returns
 * an image item pointing at it; tap clicks a picture in PostDetailActivity and starts the screen
 * it asked for; touch builds a multi-finger MotionEvent. Native graphics mode lets the PNG decode
 * to a bitmap of its real size, which is checked before a pinch zooms the picture and a one-finger
 * drag moves it.
 */
package com.zenbetec.zfengche.activity;

import static com.zenbetec.zfengche.activity.PostDetailTest.open;
import static com.zenbetec.zfengche.activity.PostDetailTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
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
        // The PNG has real pixels so the screen can decode it; its width later tells which picture
        // is shown, 50 for b.jpg.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        backend.model.files.put(key, out.toByteArray());
        Model.Item i = new Model.Item();
        // Type 1 with a file key as content is the item kind these tests use for a picture.
        i.type = 1;
        i.content = key;
        return i;
    }

    @Test
    public void postPicturesOpenAtTheTappedOne() throws Exception {
        PostDetailActivity a = open("p7");
        waitFor(() -> a.listView.getVisibility() == View.VISIBLE);
        // Row 2 holds the post's second picture, so the pager opens at index 1 of 2.
        PictureActivity p = tap(a, row(a, 2).findViewById(R.id.post_detail_item_iv_content));
        assertEquals(2, pager(p).getAdapter().getCount());
        assertEquals(1, pager(p).getCurrentItem());
    }

    /** a touch on v with the fingers {id, x, y} */
    private static void touch(View v, int action, int... fingers) {
        // Each finger takes three ints, so six ints give two pointers, with ids taken from
        // positions 0 and 3.
        int n = fingers.length / 3;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = fingers[3 * i];
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = fingers[3 * i + 1];
            at[i].y = fingers[3 * i + 2];
        }
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both t; x and y precision are 1 and the remaining arguments
        // 0.
        MotionEvent e = MotionEvent.obtain(t, t, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        v.dispatchTouchEvent(e);
        // The event is returned to its pool once dispatched.
        e.recycle();
    }

    @Test
    public void commentPicturesShowTheUploadedImages() throws Exception {
        // The single comment carries two pictures, of 40x30 and 50x20.
        PostDetailTest.comment(backend.model, "u5", 1, picture("image/40x30/a.jpg", 40, 30), picture("image/50x20/b.jpg", 50, 20));
        PostDetailActivity a = open("p7");
        waitFor(() -> a.adapter != null && a.adapter.getCommentCount() == 1);
        // Row 4 is where the single comment of post p7 appears.
        ViewGroup thumbs = (ViewGroup) row(a, 4).findViewById(R.id.post_detail_item_ll_comment_image);
        PictureActivity p = tap(a, thumbs.getChildAt(1));
        assertEquals(2, pager(p).getAdapter().getCount());
        assertEquals(1, pager(p).getCurrentItem());
        ImageView shown = (ImageView) ((ViewGroup) page(p, R.id.pager_beauty_detail, 1).getView()).getChildAt(0);
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 50);

        // pinch to zoom, lift the first finger, drag on with the second: the picture moves with it
        touch(shown, MotionEvent.ACTION_DOWN, 0, 100, 100);
        // The second finger's index 1, shifted into the action's pointer-index bits, marks which
        // pointer went down.
        touch(shown, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 100, 100, 1, 300, 300);
        for (int d = 50; d <= 150; d += 50) {
            // Each step moves the fingers 50 px further apart on both axes, three steps in all, so
            // their distance grows and the picture scales up.
            touch(shown, MotionEvent.ACTION_MOVE, 0, 100 - d, 100 - d, 1, 300 + d, 300 + d);
        }
        assertTrue(shown.getScaleX() > 1f);
        // With no index bits set, ACTION_POINTER_UP refers to pointer index 0, the first finger.
        touch(shown, MotionEvent.ACTION_POINTER_UP, 0, -50, -50, 1, 450, 450);
        // The remaining finger moves on from 450 to 455 and then 465, 15 px in all, so the x
        // translation must be positive and at most 15.
        touch(shown, MotionEvent.ACTION_MOVE, 1, 455, 455);
        touch(shown, MotionEvent.ACTION_MOVE, 1, 465, 465);
        assertTrue(shown.getTranslationX() > 0 && shown.getTranslationX() <= 15);
    }
}
