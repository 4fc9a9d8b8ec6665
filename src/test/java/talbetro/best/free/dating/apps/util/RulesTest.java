/*
 * Checks the loading rules with hand-built Parse objects and no server. The app list must keep
 * input order, drop null entries, and rate a missing rating as zero. Settings loading must change
 * only the keys present in each object. The first-open preference must read true until it is set
 * false.
 */
package talbetro.best.free.dating.apps.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.parse.ParseObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void loadListKeepsOrderLeavesOutFailuresAndRatesMissingAsZero() {
        ParseObject rated = new ParseObject("Apps");
        rated.put("AppName", "Rated");
        rated.put("Rating", 4);
        ParseObject unrated = new ParseObject("Apps");
        unrated.put("AppName", "Unrated");
        // The null in the middle must be left out, so two apps remain, still in input order.
        new AppListManager().loadList(Arrays.asList(rated, null, unrated));

        List<AppListManager.App> apps = AppListManager.getInstance().appList;
        assertEquals(2, apps.size());
        assertEquals("Rated", apps.get(0).appName);
        assertEquals(4, apps.get(0).appRate.intValue());
        assertEquals("Unrated", apps.get(1).appName);
        assertEquals(0f, apps.get(1).appRate.floatValue(), 0f);
    }

    @Test
    public void loadSettingsOverwritesOnlyPresentKeys() {
        Settings settings = new Settings();
        ParseObject first = new ParseObject("Settings");
        first.put("ExitAd", true);
        first.put("AppiraterLimit", 3);
        settings.loadSettings(first);
        ParseObject second = new ParseObject("Settings");
        second.put("AdLimit", 7);
        settings.loadSettings(second);

        assertTrue(settings.showExitAd);
        // SplashAd is in neither object, so it keeps the value a new Settings starts with.
        assertFalse(settings.showSplashAd);
        assertEquals(3, settings.appiraterNumber);
        assertEquals(7, settings.adNumber);
    }

    @Test
    public void firstOpenIsTrueUntilSet() {
        // Clearing the cached instance makes getInstance build a fresh one, so an earlier test's
        // stored flag can't leak in.
        PreferencesManager.instancia = null;
        PreferencesManager preferences = PreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(preferences.isFirstOpen());
        preferences.setIsFirstOpen(false);
        assertFalse(preferences.isFirstOpen());
    }
}
