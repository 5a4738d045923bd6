/*
 * Receives the result of queryTrace for one chosen video. onComplete only shows a toast asking the
 * user to download the video. onFilesLoaded shows a ChoiceDialog of the returned names and stores
 * it as the activity's loadingDialog, so DialogChoiceCallback can dismiss it before playVideo runs
 * with index and subIndex.
 */
package com.obdera.accmobile.newliving.activity.replay;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.home.widget.ChoiceDialog;
import com.obdera.accmobile.live.callback.OnFilesLoadedListener;

class PlaybackDialogCallback implements OnFilesLoadedListener {
    final ChapterVideoCallback chapterCallback;
    final int index;
    final int subIndex;

    PlaybackDialogCallback(ChapterVideoCallback callback, int index, int subIndex) {
        chapterCallback = callback;
        this.index = index;
        this.subIndex = subIndex;
    }

    @Override
    public void onComplete() {
        ToastUtil.showToast(chapterCallback.activity, chapterCallback.activity.getString(R.string.please_download_the_video));
    }

    @Override
    public void onFilesLoaded(String[] mdFiles) {
        try {
            if (!EbookUtils.isActivityDead(chapterCallback.activity.context)) {
                // A new dialog replaces any one the activity held before; nothing is shown once
                // the activity's context is dead.
                chapterCallback.activity.loadingDialog = null;
                chapterCallback.activity.loadingDialog = new ChoiceDialog(chapterCallback.activity);
                chapterCallback.activity.loadingDialog.show();
                chapterCallback.activity.loadingDialog.setChoices(mdFiles, new DialogChoiceCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
