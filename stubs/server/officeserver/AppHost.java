/*
 * Robolectric as the app's host, in place of a device: starts the office server stand-in, points
 * the platform address at it as MOASetPlatform stores it, launches MOAInitActivity and prints the
 * screen it reaches.
 * Run: mvn -q test -Dtest=AppHost
 */
package officeserver;

import android.app.Activity;
import android.content.Intent;

import com.quaralia.frame.core.config.prefs.SharedPrefs;
import com.quaralia.mobileoa.actys.MOAInitActivity;
import com.quaralia.mobileoa.utils.MOABaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void launch() throws Exception {
        OfficeServer server = new OfficeServer(0);
        SharedPrefs.setConfigValue(MOABaseInfo.KEY_PLATFORM_URL, server.url());
        Activity init = Robolectric.buildActivity(MOAInitActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(init).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("screen reached: " + screen.getClass().getSimpleName());
        server.stop();
    }
}
