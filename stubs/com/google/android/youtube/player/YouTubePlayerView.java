// Stand-in for the YouTube Android Player API's YouTubePlayerView: an empty FrameLayout whose
// initialize() reports success at once with a StandInPlayer, which plays nothing and only records
// the video it was asked to load (test hook: getPlayerForTest().getLoadedVideoId()).
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final StandInPlayer player = new StandInPlayer();

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // wasRestored is always false here; the real view passes true after restoring its state.
        listener.onInitializationSuccess(this, player, false);
    }

    /** Test hook: the player handed to onInitializationSuccess. */
    public StandInPlayer getPlayerForTest() {
        return player;
    }

    public static final class StandInPlayer implements YouTubePlayer {
        private String loadedVideoId;

        @Override
        public void loadVideo(String videoId) {
            loadedVideoId = videoId;
        }

        /** The id last given to loadVideo, or null. */
        public String getLoadedVideoId() {
            return loadedVideoId;
        }
    }
}
