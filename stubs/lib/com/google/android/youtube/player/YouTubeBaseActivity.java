/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player, a jar download
 * not served by any registry here): the Activity a screen holding a YouTubePlayerView extends.
 * The stand-in player needs nothing of its activity, so this is a plain Activity.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
