/*
 * Gives every test a fresh OfficeServer whose data the app's requests read and change, plus
 * helpers that drive the main looper and read back started activities, toasts and views.
 * startServer points the saved platform address at that server before each test, and stopServer
 * shuts it down afterwards. Tests that start requests call await, so that replies posted to the
 * main thread get processed.
 */
package com.quaralia;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.config.prefs.SharedPrefs;
import com.quaralia.mobileoa.utils.MOABaseInfo;

import officeserver.OfficeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Each test talks to its own office server stand-in, as the app does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected OfficeServer server;

    @Before
    public void startServer() throws Exception {
        server = new OfficeServer(0);
        // Saved under the key that getPlatformUrl reads, so every platform call in the test
        // reaches this server.
        SharedPrefs.setConfigValue(MOABaseInfo.KEY_PLATFORM_URL, server.url());
    }

    @After
    public void stopServer() {
        ShadowLooper.idleMainLooper(); // lets butterknife take clicks again
        server.stop();
    }

    /** Runs the main looper until done holds, while tasks answer from their threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds with a 10 ms sleep each, about ten seconds plus looper work, before
        // the test fails.
        for (int i = 0; i < 1000; i++) {
            // Idling first runs the callbacks that background tasks posted since the last round,
            // which is when done can become true.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * Pops the next started activity, so each intent is returned only once and null means nothing
     * more was started.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String awaitStarted() throws InterruptedException {
        // A one-slot array lets the lambda keep the intent it popped.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = next()) != null);
        // The greedy pattern drops everything up to the last dot, leaving the simple class name,
        // such as MOALoginActivity.
        return next[0].getComponent().getClassName().replaceAll(".*\\.", "");
    }

    static <T extends Activity> T start(Class<T> cls, Intent... intent) {
        // setup takes the activity through create, start and resume; with no intent given, null is
        // passed.
        return Robolectric.buildActivity(cls, intent.length > 0 ? intent[0] : null).setup().get();
    }

    static void loginAs(String userGuid) {
        SharedPrefs.setConfigValue("MOA_KEY_UserGuid", userGuid);
        // Writing both keys is enough for the launch test to go straight to the main page.
        SharedPrefs.setConfigValue("MOA_KEY_ISLogin", "1");
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of MyToastUtil's top toast. */
    static String topToast() {
        // Reads the text view inside the custom toast layout, because that text is not the toast's
        // plain message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toasttext)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }
}
