/*
 * Starts the app from the splash screen, follows its hand-over to MainActivity and waits for the
 * home tab to show seeded backend texts. It then prints every visible text and draws the window
 * into target/start.png. Native graphics mode and the fixed screen qualifiers give the drawing
 * real pixels at a set size.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbetec.zfengche.BackendTest;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: the splash hands over to MainActivity, whose home tab shows the backend's data; prints the texts shown and saves target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartTest extends BackendTest {

    /**
     * This walks depth-first in child order and keeps each non-empty TextView text; isShown is
     * false when the view or any ancestor is not visible, so a hidden subtree is skipped whole.
     */
    private static void texts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * A new list is built on every call, so each poll inside waitFor sees the screen as it is at
     * that moment.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    @Test
    public void splashHandsOverToMainWithHomeFromBackend() throws Exception {
        SplashActivity splash = start(SplashActivity.class, null);
        // This advances the main looper's clock by two seconds so work the splash posts with a
        // delay gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen is started with the intent the splash queued, so it gets the same
        // extras.
        MainActivity main = start(MainActivity.class, next);
        View screen = main.getWindow().getDecorView();
        // seed: pr1 (product of the week, its text) and p5 (the newest post, first in the list)
        waitFor(() -> texts(screen).containsAll(Arrays.asList("动手做实验，玩转科学", "编辑精选合集")));
        List<String> shown = texts(screen);
        // The four tab labels must also be visible.
        assertTrue(shown.containsAll(Arrays.asList("首页", "体验", "话题", "我")));

        System.out.println("MainActivity shows:");
        for (String s : shown) {
            System.out.println("  " + s);
        }
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the test run's working directory, and FileOutputStream throws if
        // the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png (" + screen.getWidth() + "x" + screen.getHeight() + ")");
    }
}
