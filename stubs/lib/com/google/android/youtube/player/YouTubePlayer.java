/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served by
 * any registry here): the player a YouTubePlayerView hands to its OnInitializedListener, and the
 * listener types.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Something that can make a player: a YouTubePlayerView. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    /** Loads the video with this id without playing it. */
    void cueVideo(String videoId);

    void setPlaybackEventListener(PlaybackEventListener listener);
}
