/*
 * Receives the segment list loaded for a replay and shows it in a SegmentDialog anchored on the
 * error view. The dialog is stored in ReplayUtil.popupWindow and reused across loads. Both
 * outcomes first hide the loading view; completion only adds a toast.
 */
package com.obdera.accmobile.live.playback;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.live.callback.OnFilesLoadedListener;
import com.obdera.accmobile.replay.player.BaseReplayPlayer;
import com.obdera.accmobile.newliving.view.dialog.SegmentDialog;

class SegmentLoadCallback implements OnFilesLoadedListener {
    final ReplayUtil controller;
    final View loadingView;
    final Context context;
    final BaseReplayPlayer player;
    final View errorView;

    SegmentLoadCallback(ReplayUtil controller, View loadingView,
                        Context context, BaseReplayPlayer player,
                        View errorView) {
        this.controller = controller;
        this.loadingView = loadingView;
        this.context = context;
        this.player = player;
        this.errorView = errorView;
    }

    @Override
    public void onFilesLoaded(String[] segments) {
        if (this.loadingView != null)
            this.loadingView.setVisibility(View.GONE);
        // A null or empty result shows nothing and leaves any existing dialog untouched.
        if ((segments == null) || (segments.length <= 0))
            return;
        // The dialog is created lazily with this callback's context and player. A later load with
        // a different player still reuses the first dialog.
        if (this.controller.popupWindow == null) {
            this.controller.popupWindow = new SegmentDialog(
                    this.context, this.player);
        }
        // Items are set before showAt, so the dialog opens with the latest list.
        this.controller.popupWindow.setItems(segments);
        this.controller.popupWindow.showAt(this.errorView);
    }

    @Override
    public void onComplete() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
        // The toast needs a context to read its string resource, so it is skipped when none was
        // given.
        if (this.context != null)
            ToastUtil.show(this.context, this.context.getString(R.string.segment_complete_toast));
    }
}
