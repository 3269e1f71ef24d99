/*
 * Plays one video full screen in the YouTube player view, taking the video id from the launching
 * intent's extra. onCreate hides the title bar and status bar, inflates the layout and starts
 * player initialization with this activity as listener. On success the video is loaded unless the
 * player restored its own state. A recoverable failure shows the library's error dialog with
 * request code 1, and the result of that dialog in onActivityResult starts a second
 * initialization.
 */
package com.Pelnevel.jeemainsolvedpapers.youtube;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import encoded.strings.table.StringDecoder;

import com.Pelnevel.jeemainsolvedpapers.AppKeys;
import com.Pelnevel.jeemainsolvedpapers.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class FullScreenYoutube extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private YouTubePlayerView youtubeView;
    String videoId;

    private YouTubePlayer.Provider findYoutubeView() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Recoverable errors get the library's dialog, and other errors get only a long toast with
        // the result text; both are skipped while the activity is finishing.
        if (result.isUserRecoverableError()) {
            if (!isFinishing()) {
                result.getErrorDialog(this, 1).show();
            }
        } else if (!isFinishing()) {
            Toast.makeText(this, result.toString(), 1).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When wasRestored is true the player has resumed its saved state, so loading again would
        // restart playback from the beginning.
        if (!wasRestored) {
            player.loadVideo(this.videoId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the error dialog opened in onInitializationFailure, so returning
        // from that dialog retries initialization.
        if (requestCode == 1) {
            findYoutubeView().initialize(StringDecoder.decode(2), this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
        }
        // FEATURE_NO_TITLE is requested before setContentView, because window features must be
        // set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.youtubefullscreen);
        this.youtubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        this.videoId = getIntent().getStringExtra(AppKeys.messageExtraKey);
        this.youtubeView.initialize(StringDecoder.decode(1), this);
    }
}
