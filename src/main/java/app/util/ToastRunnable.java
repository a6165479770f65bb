/*
 * Runnable that shows message.toString() as a short toast through ToastUtils; message must be
 * non-null.
 */
package app.util;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    private final Object message;

    ToastRunnable(Object message) {
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.showToast(message.toString(), Toast.LENGTH_SHORT);
    }
}
