/*
 * Shows one video from the list held by TalbeTroApplication. The "position" extra picks the entry,
 * and its title becomes the screen title. The text after the first '=' of its link is cued in a
 * YouTube player fragment. An existing fragment in video_layout is reused, so a recreated activity
 * doesn't add a second player. The Up button closes the screen.
 */
package talbetro.best.free.dating.apps.videolist;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.parse.ParseObject;

import talbetro.best.free.dating.apps.R;
import talbetro.best.free.dating.apps.TalbeTroApplication;

/**
 * Shows the video at the "position" extra of the application's video list in a player.
 */
public class VideoDetailActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);

        // Position defaults to 0 when the extra is missing, and the application's list must
        // already be set here, or getVideoList returns null.
        ParseObject video = TalbeTroApplication.getInstance().getVideoList()
                .get(getIntent().getIntExtra("position", 0));

        setSupportActionBar((Toolbar) findViewById(R.id.header));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(video.getString("title"));

        // the video id follows the '=' of the link, as in VideoListAdapter
        String link = video.getString("link").trim();
        // For "watch?v=abc", indexOf finds the '=' at 7 and the id is "abc". A link without '='
        // gives -1, so the whole trimmed link becomes the id.
        final String id = link.substring(link.indexOf('=') + 1);

        YouTubePlayerSupportFragment playerFragment =
                (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.video_layout);
        if (playerFragment == null) {
            playerFragment = new YouTubePlayerSupportFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.video_layout, playerFragment).commit();
        }
        playerFragment.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                // A restored player keeps its own video, so only a fresh one is cued.
                if (!wasRestored) {
                    player.cueVideo(id);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no item reaches other handlers.
        return true;
    }
}
