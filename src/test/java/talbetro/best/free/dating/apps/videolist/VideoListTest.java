/*
 * Checks the video tab against the server's tip classes. Every English title must be listed, and
 * tapping a row must open VideoDetailActivity for the same index. The Spanish locale must read
 * only the Spanish tips. When finding FlirtTipsEn is forbidden, a dialog must show the no-internet
 * text.
 */
package talbetro.best.free.dating.apps.videolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import talbetro.best.free.dating.apps.MainActivity;
import talbetro.best.free.dating.apps.R;
import talbetro.best.free.dating.apps.Screens;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    private static final List<String> TITLES =
            Arrays.asList("Start with a question", "Smile in your photos", "Suggest a coffee date");

    @Test
    public void listsEveryVideoAndOpensTheTappedOne() throws Exception {
        MainActivity main = Screens.openMainScreen();
        ViewGroup videos = (ViewGroup) main.findViewById(R.id.video_list);
        // Sets are compared, so row order doesn't matter, only that each title appears once at
        // least.
        assertEquals(new HashSet<>(TITLES), new HashSet<>(Screens.texts(videos)));

        // The title is read from the row before the tap, so the detail screen can be checked
        // against whichever video sits at index 2.
        String title = Screens.texts(videos.getChildAt(2)).get(0);
        videos.getChildAt(2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("position", -1));
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();

        assertEquals(title, ((Toolbar) detail.findViewById(R.id.header)).getTitle());
        // The expected id is en0 plus the title's one-based place in TITLES; for example, "Suggest
        // a coffee date" at index 2 gives "en03".
        assertEquals(Arrays.asList("en0" + (TITLES.indexOf(title) + 1)),
                Screens.texts(detail.findViewById(R.id.video_layout)));
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void readsTheTipsOfTheDeviceLanguage() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("es", "ES"));
        try {
            MainActivity main = Screens.openMainScreen();
            assertEquals(new HashSet<>(Arrays.asList("Empieza con una pregunta", "Sonrie en tus fotos")),
                    new HashSet<>(Screens.texts(main.findViewById(R.id.video_list))));
            // "Indonesia", the language's own name, contains "es"
            Locale.setDefault(new Locale("id", "ID"));
            // A new main screen is opened, so this check reads a list fetched after the locale
            // changed.
            main = Screens.openMainScreen();
            assertEquals(new HashSet<>(TITLES), new HashSet<>(Screens.texts(main.findViewById(R.id.video_list))));
        } finally {
            // The default locale is JVM-wide, so it is restored in finally before later tests
            // expect English titles.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void showsNoInternetDialogWhenTheFetchFails() throws Exception {
        // Forbidding find on this class makes the video list's query fail, while the app list
        // still loads.
        Screens.allowFind("FlirtTipsEn", false);
        try {
            Robolectric.buildActivity(MainActivity.class, Screens.load()).setup();
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The dialog's text is looked up through the platform message id that alert dialogs
            // use for their message view.
            assertEquals(dialog.getContext().getString(R.string.text_no_internet),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        } finally {
            // Restored in finally, so later tests sharing the server can still read the English
            // tips.
            Screens.allowFind("FlirtTipsEn", true);
        }
    }
}
