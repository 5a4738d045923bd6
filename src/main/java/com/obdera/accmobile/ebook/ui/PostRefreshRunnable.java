/*
 * Hides the reading screen's bottom bar and stops any animation on the cover image, undoing what
 * LoadingRunnable shows.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.framework.log.Logger;

/**
 * @Package com.obdera.accmobile.ebook.ui
 * 隐藏对话框
 */
class PostRefreshRunnable implements Runnable {
    final    ReadActivity activity;

    PostRefreshRunnable(ReadActivity activity) {
        super();
        this.activity = activity;
    }

    //隐藏对话框
    @Override
    public void run() {
        // The null check lets the runnable run safely before bottomBar is assigned; in that case
        // the cover animation is left as it is.
        if (activity.bottomBar != null) {
            Logger.debug(ReadActivity.TAG, "hideZBDialog--------------------------------");
            activity.bottomBar.setVisibility(View.GONE);
            activity.coverImage.clearAnimation();
        }
    }
}
