package com.zenbetec.zfengche;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zenbetec.zfengche.activity.LoginActivity;
import com.zenbetec.zfengche.server.Backend;

import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the backend replacement on the port of R.string.api_url around each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_url);
        backend = Backend.start(URI.create(url).getPort());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** logs in through LoginActivity with phone and password */
    protected void logInAs(String phone, String password) throws InterruptedException {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.login_et_phone_number)).setText(phone);
        ((TextView) a.findViewById(R.id.login_et_pwd)).setText(password);
        a.findViewById(R.id.login_btn_login).performClick();
        waitFor(() -> App.getUserInfo() != null);
    }
}
