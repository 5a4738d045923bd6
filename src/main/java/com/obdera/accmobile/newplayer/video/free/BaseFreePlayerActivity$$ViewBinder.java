/*
 * Binds the host's video_player view into mVideoPlayerView and clears that reference on unbind.
 * findRequiredView fails when the layout has no such view, so every layout bound through this
 * class must contain it.
 */
package com.obdera.accmobile.newplayer.video.free;

import android.view.View;

import butterknife.ButterKnife;

import com.obdera.accmobile.R;

public class BaseFreePlayerActivity$$ViewBinder<T extends BaseFreePlayerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        //播放器
        view = finder.findRequiredView(source, R.id.video_player, "field 'mVideoPlayerView'");
        target.mVideoPlayerView = finder.castView(view, R.id.video_player, "field 'mVideoPlayerView'");
    }

    @Override
    public void unbind(T target) {
        target.mVideoPlayerView = null;
    }
}
