/*
 * Butter Knife binder for AudioPlayerActivity. bind looks up the required audio_player_view and
 * assigns it to mAudioPlayerView, failing if the view is missing; unbind clears the field again.
 */
package com.obdera.accmobile.newplayer.audio;

import android.view.View;

import butterknife.ButterKnife;

import com.obdera.webcast.R;

public class AudioPlayerActivity$$ViewBinder<T extends AudioPlayerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.audio_player_view, "field 'mAudioPlayerView'");
        target.mAudioPlayerView = finder.castView(view, R.id.audio_player_view, "field 'mAudioPlayerView'");
    }

    @Override
    public void unbind(T target) {
        target.mAudioPlayerView = null;
    }
}
