/*
 * Fetches the first Settings object from Parse, then all Apps objects, and opens the main screen
 * once the app list is filled. The two queries run in sequence: the apps query starts only inside
 * the settings callback, so Settings is updated before AppListManager. If the apps query fails,
 * the progress bar is hidden and the no-internet text is shown in its place, and the screen stays
 * open.
 */
package talbetro.best.free.dating.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;

import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

import talbetro.best.free.dating.apps.util.AppListManager;
import talbetro.best.free.dating.apps.util.Settings;

/**
 * Loads the settings and the app list from Parse, then opens the main screen.
 */
public class LoadingActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        ParseQuery.getQuery("Settings").getFirstInBackground(new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject object, ParseException e) {
                // Without a settings object the defaults stay.
                if (object != null) {
                    Settings.getInstance().loadSettings(object);
                }
                // Runs whether or not the settings query failed, so a settings error still lets
                // the apps load.
                loadApps();
            }
        });
    }

    private void loadApps() {
        ParseQuery.getQuery("Apps").findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> list, ParseException e) {
                if (e != null) {
                    findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.message)).setText(R.string.text_no_internet);
                    return;
                }
                AppListManager.getInstance().loadList(list);
                // Finishing after starting MainActivity keeps the loading screen off the back
                // stack, so Back from the main screen doesn't return here.
                startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
