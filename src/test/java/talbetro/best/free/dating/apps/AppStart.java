/*
 * Opens the main screen through the loading flow and prints, for each tab, its pager title next to
 * every text found under that tab's list. Each screen is drawn from its decor view into a bitmap
 * and then written to disk.
 */
package talbetro.best.free.dating.apps;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric against the Parse server of server/run.sh, prints what each tab
 * shows and saves the main screen and the first app's detail screen as PNGs under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity main = Screens.openMainScreen();
        PagerAdapter tabs = ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
        // The order must follow the pager's pages, since index i pairs tab title i with list i.
        int[] lists = {R.id.app_listview, R.id.video_list};
        for (int i = 0; i < lists.length; i++) {
            System.out.println("[" + tabs.getPageTitle(i) + "] " + Screens.texts(main.findViewById(lists[i])));
        }
        save(main, "target/main-screen.png");

        save(Screens.openApp(main, 0), "target/app-detail.png");
    }

    private static void save(Activity activity, String file) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and real pixels come from the NATIVE
        // graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
