/*
 * Binds the video player first through the base binder, then binds player_card to
 * mPlayerBottomView and loading_part_view to mPartLoadingView. Unbinding clears the base field
 * first and then these two. Both views are required, so binding fails if the layout lacks either
 * one.
 */
package com.obdera.accmobile.newplayer.video.free;

import android.view.View;

import butterknife.ButterKnife;

import com.obdera.accmobile.R;

public class FreePlayerActivity$$ViewBinder<T extends FreePlayerActivity> extends BaseFreePlayerActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        //父容器
        View view;
        view = finder.findRequiredView(source, R.id.player_card, "field 'mPlayerBottomView'");
        target.mPlayerBottomView = finder.castView(view, R.id.player_card, "field 'mPlayerBottomView'");
        view = finder.findRequiredView(source, R.id.loading_part_view, "field 'mPartLoadingView'");
        target.mPartLoadingView = finder.castView(view, R.id.loading_part_view, "field 'mPartLoadingView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mPlayerBottomView = null;
        target.mPartLoadingView = null;
    }
}
