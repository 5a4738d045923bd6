package com.obdera.accmobile.newliving.activity.replay;

import com.obdera.accmobile.live.callback.OnNameSelectedListener;

/**
 * When a rate is chosen, the choice dialog is dismissed and playback starts for the stored index
 * and sub-index.
 */
class DialogChoiceCallback implements OnNameSelectedListener {
    final PlaybackDialogCallback outer;

    DialogChoiceCallback(PlaybackDialogCallback callback) {
        outer = callback;
    }

    @Override
    public void onNameSelected(String rate) {
        if (outer.outer.activity.loadingDialog != null) {
            outer.outer.activity.loadingDialog.dismiss();
        }
        // A rate of null is passed by ChapterVideoCallback.onSelected for direct playback; here
        // the rate comes from the user's choice.
        outer.outer.activity.playVideo(outer.index, outer.subIndex, rate);
    }
}
