// Stand-in for the YouTube player app's initialization error (not served).
package com.google.android.youtube.player;

public class YouTubeInitializationResult {
}
