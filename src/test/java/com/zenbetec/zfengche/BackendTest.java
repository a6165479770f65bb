package com.zenbetec.zfengche;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenbetec.zfengche.activity.LoginActivity;
import com.zenbetec.zfengche.activity.MainActivity;
import com.zenbetec.zfengche.server.Backend;

import app.adapter.FragmentListAdapter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/** Runs the backend replacement on the port of R.string.api_url around each test; the screen helpers of the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_url);
        // Only the port of api_url is used, so the app's requests reach this backend.
        backend = Backend.start(URI.create(url).getPort());
        // Touch mode makes the screens behave as under a finger, not under key navigation.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // a finger, not keys, moves through the screens
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep lets worker threads finish a request; idle then runs the main-thread
            // callbacks they posted.
            Thread.sleep(10);
            idle();
        }
    }

    /** logs in through LoginActivity with phone and password */
    protected void logInAs(String phone, String password) throws InterruptedException {
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.login_et_phone_number, phone);
        type(a, R.id.login_et_pwd, password);
        a.findViewById(R.id.login_btn_login).performClick();
        // Done once the login response has been handled and the user info stored.
        waitFor(() -> App.getUserInfo() != null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** MainActivity on its tab i (0 首页, 1 体验, 2 话题, 3 我) */
    protected static MainActivity mainTab(int i) {
        MainActivity main = start(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(i);
        idle();
        return main;
    }

    /** the screen a opened for a result */
    protected static <T extends Activity> T opened(Activity a, Class<T> type) {
        // Needs a pending startActivityForResult from a; the new screen gets that intent.
        return start(type, shadowOf(a).getNextStartedActivityForResult().intent);
    }

    /** hands the result of b back to a, which opened it */
    protected static void returned(Activity a, Activity b) {
        shadowOf(a).receiveResult(b.getIntent(), shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
    }

    /** the camera a opened takes a picture of that size */
    protected static void photo(Activity a, int width, int height) throws IOException {
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri file = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a real JPEG of width x height to the EXTRA_OUTPUT path, where the screen expects
        // the camera's picture.
        try (FileOutputStream out = new FileOutputStream(file.getPath())) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data, as a camera gives when it wrote to EXTRA_OUTPUT.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** a pull down on a PtrListView */
    protected static void pullDown(View list) {
        long t = SystemClock.uptimeMillis();
        // Down at y 10, then moves to 40 and 400, a drag of 390 px, long enough to start a
        // refresh; all share one timestamp.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            MotionEvent event = MotionEvent.obtain(t, t, e[0], 100, e[1], 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** the fragment of page i of the pager */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T page(Activity a, int pagerId, int i) {
        // The pager's adapter must be a FragmentListAdapter.
        return (T) ((FragmentListAdapter) ((ViewPager) a.findViewById(pagerId)).getAdapter()).getItem(i);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    protected static void choose(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** lets a frame pass, so lists lay out their rows */
    protected static void frame() {
        // Advances the clock 20 ms so pending layout passes run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
