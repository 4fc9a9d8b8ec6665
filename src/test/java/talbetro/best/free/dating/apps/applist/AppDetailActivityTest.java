/*
 * Checks AppDetailActivity for the first loaded app: title and description, both link rows opening
 * the Play Store page of the app's package, the cued video id, exactly one logged screen view, and
 * Up closing the screen. A second test leaves YouTube uninstalled and expects an empty video area.
 * A third builds the screen with no list loaded and expects the loading screen to restart in a
 * new, cleared task.
 */
package talbetro.best.free.dating.apps.applist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import talbetro.best.free.dating.apps.LoadingActivity;
import talbetro.best.free.dating.apps.R;
import talbetro.best.free.dating.apps.Screens;
import talbetro.best.free.dating.apps.util.AppListManager;

@RunWith(RobolectricTestRunner.class)
public class AppDetailActivityTest {

    @Test
    public void showsTheAppWithLinksVideoAndOneScreenView() throws Exception {
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        youtube.applicationInfo = new ApplicationInfo();
        youtube.applicationInfo.packageName = youtube.packageName;
        // Registering a YouTube package in the shadow package manager lets the detail screen add
        // its player; without it the video layout stays empty, as the second test checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youtube);
        AppDetailActivity detail = Screens.openApp(Screens.openMainScreen(), 0);

        Toolbar header = (Toolbar) detail.findViewById(R.id.header);
        assertEquals("Heartline", header.getTitle());
        assertTrue(header.getNavigationIcon() != null);
        assertEquals("Heartline helps you meet people who share your interests.",
                ((TextView) detail.findViewById(R.id.app_description)).getText().toString());
        for (int row : new int[] {R.id.app_info_layout, R.id.app_download_layout}) {
            detail.findViewById(row).performClick();
            Intent view = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.hl01", view.getDataString());
        }
        // The player fragment shows the cued id as text, so the id is the video area's only text.
        assertEquals(Collections.singletonList("hl01"), Screens.texts(detail.findViewById(R.id.app_video_layout)));
        assertEquals(1, ShadowLog.getLogsForTag("Tracker").size());
        // The tracker logs its tracking id, the screen name and the hit map, so this line proves
        // the screen name and the screen-view hit.
        assertEquals("UA-00000000-1 screen=App Detail {t=screenview}", ShadowLog.getLogsForTag("Tracker").get(0).msg);

        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void showsNoPlayerWithoutTheYouTubeApp() throws Exception {
        AppDetailActivity detail = Screens.openApp(Screens.openMainScreen(), 0);
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.app_video_layout)).getChildCount());
    }

    @Test
    public void restartsLoadingWhenNoListIsLoaded() {
        new AppListManager();
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class).setup().get();

        Intent restart = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each one is set, while ignoring any other flags.
        assertEquals(flags, restart.getFlags() & flags);
    }
}
