/*
 * Toggles the activity's downloadAllowed flag from the list's scroll state. A finger-driven scroll
 * clears it and a return to idle sets it again. A fling leaves it unchanged, and onScroll does
 * nothing.
 */
package com.obdera.accmobile.jijiao.ui;

import android.widget.AbsListView;

class DownloadVideoScrollListener implements AbsListView.OnScrollListener
{

    DownloadVideoScrollListener(DownloadVideoActivity activityParam)
    {
        this.activity = activityParam;
    }

    final DownloadVideoActivity activity;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL)
        {
            activity.downloadAllowed = false;
        }
        else if (scrollState == SCROLL_STATE_IDLE)
        {
            activity.downloadAllowed = true;
        }

    }

}
