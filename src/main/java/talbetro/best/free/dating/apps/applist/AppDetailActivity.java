/*
 * Shows the detail screen for one entry of the shared app list, picked by the "position" intent
 * extra. It sends a screen-view hit, sets up the toolbar title, icon, description and two click
 * targets that open the entry's link. When the YouTube app is installed it also embeds a player
 * fragment that cues the entry's video. If the lookup or setup throws a NullPointerException, for
 * instance because the shared list was never loaded in this process, it starts the loading screen
 * in a fresh task instead.
 */
package talbetro.best.free.dating.apps.applist;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.squareup.picasso.Picasso;

import talbetro.best.free.dating.apps.LoadingActivity;
import talbetro.best.free.dating.apps.TalbeTroApplication;
import talbetro.best.free.dating.apps.R;
import talbetro.best.free.dating.apps.util.AppListManager;

public class AppDetailActivity extends ActionBarActivity implements View.OnClickListener {

    /**
     * Set only in the success callback for a freshly initialized player; playVideo reads it, so it
     * must be assigned before that call.
     */
    protected YouTubePlayer videoPlayer;

    /**
     * The entry being shown, read by initView, onClick and playVideo; it stays null when the
     * lookup in onCreate fails.
     */
    private AppListManager.App app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_detail);

        Tracker t = TalbeTroApplication.getInstance().getmTagManager().getGaTracker();
        // The screen name stays on the tracker, so it also applies to later hits sent through it,
        // not just the view sent next.
        t.setScreenName("App Detail");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        try {
            // getIntExtra falls back to 0, so a missing extra shows the first entry; a null
            // appList throws here and lands in the catch below.
            app = AppListManager.getInstance().appList.get(getIntent().getIntExtra("position", 0));
            initializeHeader(app.appName);
            initView();

        } catch (NullPointerException e) {
            Intent intent = new Intent(this, LoadingActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the current task, so the loading screen
            // becomes its root and Back cannot return to this half-built screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
    }

    /**
     * Uses the layout's toolbar as the action bar when one exists; otherwise it relies on the
     * theme's action bar, and a null result throws into onCreate's catch.
     */
    protected void initializeHeader(String title) {
        Toolbar header = (Toolbar) findViewById(R.id.header);

        if (header != null)
            setSupportActionBar(header);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The up arrow arrives as android.R.id.home and is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(title);
    }

    private void initView() {
        ImageView appIcon = (ImageView) findViewById(R.id.app_icon);
        // The launcher icon shows while Picasso loads the remote image asynchronously.
        Picasso.with(this).load(app.appImage).placeholder(R.drawable.ic_launcher).into(appIcon);

        findViewById(R.id.app_info_layout).setOnClickListener(this);
        findViewById(R.id.app_download_layout).setOnClickListener(this);

        TextView description = (TextView) findViewById(R.id.app_description);
        description.setText(app.appDescription);

        // Without the YouTube app no player is added and the video area is left empty.
        if(isYoutubeInstalled()){
            FragmentManager fm = getSupportFragmentManager();
            // after a rotation the restored player is reused rather than a second one added
            YouTubePlayerSupportFragment playerFragment = (YouTubePlayerSupportFragment) fm.findFragmentById(R.id.app_video_layout);
            if (playerFragment == null) {
                FragmentTransaction ft = fm.beginTransaction();
                playerFragment = new YouTubePlayerSupportFragment();
                ft.add(R.id.app_video_layout, playerFragment);
                ft.commit();
            }

            // initialize runs on every initView call, including on a fragment reused after
            // rotation; the listener decides whether to cue the video.
            playerFragment.initialize("YOUR_YOUTUBE_API_KEY",
                    new YouTubePlayer.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                            // Only a freshly initialized player is given the video; a restored
                            // one keeps its own state.
                            if(!wasRestored){
                                videoPlayer = youTubePlayer;
                                playVideo();
                            }else {
                                // A restored player is only logged, and videoPlayer keeps whatever
                                // value it had.
                                Log.e("INITIALIZE", "FALSE");
                            }
                        }

                        @Override
                        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                            Log.e("INITIALIZE", "FAIL");
                        }

                    });


        }
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(app.appLink));
        startActivity(i);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all menu selections count as handled, but only home
        // closes the screen.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    public boolean isYoutubeInstalled() {
        boolean found = true;
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent; the flag
            // 0 asks for no extra metadata.
            getPackageManager().getApplicationInfo("com.google.android.youtube", 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }

        return found;
    }

    private void playVideo(){
        String uri = app.appVideoUrl;
        // The video id is the "v" parameter, or the last path segment of a short link
        Uri link = Uri.parse(uri);
        String id = link.getQueryParameter("v");
        uri = id != null ? id : link.getLastPathSegment();

        Log.e("ID",uri);
        // cueVideo loads the video without starting playback; the user starts it.
        videoPlayer.cueVideo(uri);
    }
}
