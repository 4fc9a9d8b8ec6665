// Stand-in for the YouTube player app's fragment (not served): initializing always succeeds, and
// the player logs the cued video id and shows it as text instead of playing it.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment
        implements YouTubePlayer.Provider, YouTubePlayer {

    private String videoId;
    private TextView view;

    public void initialize(String developerKey, OnInitializedListener listener) {
        listener.onInitializationSuccess(this, this, false);
    }

    @Override
    public void cueVideo(String videoId) {
        Log.i("YouTubePlayer", "cued " + videoId);
        this.videoId = videoId;
        if (view != null) view.setText(videoId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new TextView(getActivity());
        view.setText(videoId);
        return view;
    }
}
