/*
 * Binds the five @BindView fields of PlayVideoActivity by looking up their views by id under a
 * root view, and clears them on unbind. The one-argument constructor takes the activity's decor
 * view as that root. findRequiredViewAsType fails when a view is missing or of another type,
 * naming the field in its message.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubePlayerView;
import com.fendevan.testcraft.R;

public class PlayVideoActivity_ViewBinding implements Unbinder {
    private PlayVideoActivity target;

    public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlayVideoActivity_ViewBinding(PlayVideoActivity target, View source) {
        this.target = target;

        target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youTubePlayerView, "field 'youTubePlayerView'", YouTubePlayerView.class);
        target.llkeyPhrase = Utils.findRequiredViewAsType(source, R.id.llkeyPhrase, "field 'llkeyPhrase'", LinearLayout.class);
        target.llTopic = Utils.findRequiredViewAsType(source, R.id.llTopic, "field 'llTopic'", LinearLayout.class);
        target.llGoToQues = Utils.findRequiredViewAsType(source, R.id.llGoToQues, "field 'llGoToQues'", LinearLayout.class);
        target.txtGotoQuestion = Utils.findRequiredViewAsType(source, R.id.txtGotoQuestion, "field 'txtGotoQuestion'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayVideoActivity target = this.target;
        // A second unbind throws, because the first one clears target before nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.youTubePlayerView = null;
        target.llkeyPhrase = null;
        target.llTopic = null;
        target.llGoToQues = null;
        target.txtGotoQuestion = null;
    }
}
