/*
 * Opens the main screen through the loading flow and checks the two tab titles and the app names
 * in server order. It also checks that tapping the second card starts AppDetailActivity with that
 * card's index.
 */
package talbetro.best.free.dating.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import talbetro.best.free.dating.apps.applist.AppDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTwoTabsWithTheLoadedAppsAndOpensTheTappedOne() throws Exception {
        MainActivity main = Screens.openMainScreen();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals("Apps", pager.getAdapter().getPageTitle(0));
        assertEquals("Flirt tips", pager.getAdapter().getPageTitle(1));

        ViewGroup apps = (ViewGroup) main.findViewById(R.id.app_listview);
        assertEquals(Arrays.asList("Heartline", "CoffeeMatch", "SparkChat"), Screens.texts(apps));

        apps.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check instead of matching by chance.
        assertEquals(1, detail.getIntExtra("position", -1));
    }
}
