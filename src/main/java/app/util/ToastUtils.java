/*
 * Static toast helpers that all go through showToast, which uses the application context from
 * App.getContext(). The int overloads first resolve a string resource id. showOnUiThread posts a
 * ToastRunnable to the activity's UI thread so callers on other threads can show a toast.
 */
package app.util;

import android.app.Activity;
import android.widget.Toast;

import com.zenbetec.zfengche.App;

public class ToastUtils {
    static void showToast(CharSequence msg, int length) {
        Toast.makeText(App.getContext(), msg, length).show();
    }

    public static void showShort(int id) {
        showToast(App.getContext().getString(id), Toast.LENGTH_SHORT);
    }

    public static void showShort(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(int id) {
        showToast(App.getContext().getString(id), Toast.LENGTH_LONG);
    }

    public static void showLong(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    public static void showOnUiThread(Activity activity, Object message) {
        activity.runOnUiThread(new ToastRunnable(message));
    }
}
