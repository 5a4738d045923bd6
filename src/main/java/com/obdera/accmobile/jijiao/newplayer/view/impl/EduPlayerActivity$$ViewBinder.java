/*
 * Binds the activity's video player field to the videoView view in the layout on bind, and clears
 * the field on unbind.
 */
package com.obdera.accmobile.jijiao.newplayer.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.obdera.accmobile.R;

public class EduPlayerActivity$$ViewBinder<T extends EduPlayerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the field description when the layout has no videoView,
        // instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoPlayerView'");
        target.mVideoPlayerView = finder.castView(view, R.id.videoView, "field 'mVideoPlayerView'");
    }

    @Override
    public void unbind(T target) {
        target.mVideoPlayerView = null;
    }
}
