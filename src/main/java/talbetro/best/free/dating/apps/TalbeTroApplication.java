/*
 * Sets up process-wide state when the app starts: the application stores itself in a static field,
 * connects Parse with the id, key and server URL from string resources, and creates the tagger. It
 * also holds a video list so that one screen can read, by index, the list that another stored with
 * setVideoList.
 */
package talbetro.best.free.dating.apps;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseObject;

import java.util.List;

import talbetro.best.free.dating.apps.util.Tagger;

/**
 * Initializes Parse and analytics, and holds the fetched video list for the detail screen.
 */
public class TalbeTroApplication extends Application {

    private static TalbeTroApplication instance;

    private Tagger mTagManager;

    private List<ParseObject> videoList;

    /**
     * Returns null until onCreate has run.
     */
    public static TalbeTroApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());

        mTagManager = Tagger.getInstance(this);
    }

    public Tagger getmTagManager() {
        return mTagManager;
    }

    public List<ParseObject> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<ParseObject> videoList) {
        this.videoList = videoList;
    }
}
