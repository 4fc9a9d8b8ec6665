/*
 * Checks LoadingActivity against the Parse server. One test expects an intent for MainActivity,
 * along with settings and apps read from the server. The other forbids finding Apps and expects
 * the no-internet text, no started activity, and a screen that stays open.
 */
package talbetro.best.free.dating.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import talbetro.best.free.dating.apps.util.AppListManager;
import talbetro.best.free.dating.apps.util.Settings;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void loadsSettingsAndAppsThenOpensMainScreen() throws Exception {
        Intent next = Screens.load();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Settings.getInstance().showSplashAd);
        assertEquals(5, Settings.getInstance().adNumber);
        assertFalse(Settings.getInstance().showExitAd);
        List<AppListManager.App> apps = AppListManager.getInstance().appList;
        assertEquals(Arrays.asList("Heartline", "CoffeeMatch", "SparkChat"),
                Arrays.asList(apps.get(0).appName, apps.get(1).appName, apps.get(2).appName));
        // The third app has no rating, and loading turns a missing rating into zero.
        assertEquals(0f, apps.get(2).appRate.floatValue(), 0f);
    }

    @Test
    public void showsNoInternetWhenAppsCannotBeRead() throws Exception {
        // Find permission is restored in finally, so a failing assert doesn't leave Apps
        // unreadable for later tests that share the server.
        Screens.allowFind("Apps", false);
        try {
            LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            TextView message = (TextView) loading.findViewById(R.id.message);
            // The query callback sets the text on the main looper, so waitFor pumps that looper
            // until the text appears.
            Screens.waitFor(() -> message.length() > 0);

            assertEquals(loading.getString(R.string.text_no_internet), message.getText().toString());
            assertNull(shadowOf(loading).getNextStartedActivity());
            assertFalse(loading.isFinishing());
        } finally {
            Screens.allowFind("Apps", true);
        }
    }
}
