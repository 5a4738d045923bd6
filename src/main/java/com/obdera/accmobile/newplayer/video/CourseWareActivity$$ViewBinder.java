/*
 * Butter Knife binder that looks up three required views in the activity's layout by id, casts
 * them and assigns them to the activity's fields; unbind clears those fields again.
 */
package com.obdera.accmobile.newplayer.video;

import android.view.View;

import butterknife.ButterKnife;
import com.obdera.accmobile.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked") public class CourseWareActivity$$ViewBinder<T extends com.obdera.accmobile.newplayer.video.CourseWareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given field description when the id is not in the layout,
    // so a missing view fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.part_loading_view, "field 'mPartLoadingView'");
    target.mPartLoadingView = finder.castView(view, R.id.part_loading_view, "field 'mPartLoadingView'");
    view = finder.findRequiredView(source, R.id.video_player_view, "field 'mVideoPlayerView'");
    target.mVideoPlayerView = finder.castView(view, R.id.video_player_view, "field 'mVideoPlayerView'");
    view = finder.findRequiredView(source, R.id.player_bottom_view, "field 'mPlayerBottomView'");
    target.mPlayerBottomView = finder.castView(view, R.id.player_bottom_view, "field 'mPlayerBottomView'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views after unbind.
    target.mPartLoadingView = null;
    target.mVideoPlayerView = null;
    target.mPlayerBottomView = null;
  }
}
