/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served by
 * any registry here): a plain player view that cannot play videos. initialize() fails with
 * DEVELOPER_KEY_INVALID when the key is empty, else succeeds (wasRestored false) at once with a
 * player whose cueVideo shows the cued video id in the view ("YouTube video <id>"). A tap on the
 * view stands for play/pause: it tells the playback listener onPlaying, then onPaused, in turn.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setMinHeight(Math.round(180 * getResources().getDisplayMetrics().density));
        setText("YouTube player");
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        listener.onInitializationSuccess(this, new Player(), false);
    }

    private class Player implements YouTubePlayer {
        private String videoId;
        private PlaybackEventListener playbackListener;
        private boolean playing;

        @Override
        public void cueVideo(String id) {
            videoId = id;
            playing = false;
            setText("YouTube video " + id);
            setOnClickListener(v -> {
                playing = !playing;
                setText((playing ? "Playing YouTube video " : "YouTube video ") + videoId);
                if (playbackListener != null) {
                    if (playing) {
                        playbackListener.onPlaying();
                    } else {
                        playbackListener.onPaused();
                    }
                }
            });
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }
    }
}
