/*
 * Handles taps on chapter headers as an accordion: opening one chapter closes all the others, then
 * loads that chapter's points into the activity's shared chapterPointList. When online it always
 * requests them through loadChapterPoints. When offline it reads them from ChapterPointStore
 * unless the chapter's cache entry has expired; in that case it shows a loading dialog and still
 * sends the request.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.db.ChapterPointStore;
import com.obdera.accmobile.newexam.doquestion.helper.LoadingDialogUtil;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkCacheChecker;
import com.obdera.framework.util.NetworkUtil;

/**
 * 用于组点击事件的监听器
 */
class ChapterGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ChapterExpandListActivity<?> activity;

    ChapterGroupClickListener(ChapterExpandListActivity<?> activity) {
        this.activity = activity;
    }

    /**
     * @param parent        当前获得事件的group所在的parent
     * @param v             点击的组
     * @param groupPosition 点击的组的位置
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        EventTracker.logGroupClick(this, parent, v, groupPosition, id);
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition);
            // Collapsing every other group keeps a single chapter open, which matches
            // chapterPointList holding the points of one chapter.
            for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
                if (groupPosition != i) {
                    activity.listView.collapseGroup(i);
                }
            }
            String chapterID = activity.chapterList.get(groupPosition).getChapterID();
            String isBizCode = activity.chapterList.get(groupPosition).getIsBizCode();
            if (!NetworkUtil.isConnected(activity)) {
                // The cache key joins the configured chapter-points URL, the chapter ID and the
                // org name, so each chapter and org has its own entry.
                String serverChapterList = ConfigManager.getInstance().getProperties().getProperty("GET_CHAPTER_POINTS") + chapterID + SessionFacade.getOrgName();
                boolean isTimeOut = NetworkCacheChecker.isExpired(1, serverChapterList);
                if (isTimeOut) {
                    if (LoadingDialogUtil.isLoadingDismissed()) {
                        LoadingDialogUtil.showLoading(activity);
                    }
                } else {
                    if (activity.chapterPointList != null) {
                        activity.chapterPointList.clear();
                    }
                    activity.chapterPointList = ChapterPointStore.getChapterPoints(SessionFacade.getOrgName(), chapterID);
                    if (activity.chapterPointList.size() > 0) {
                        activity.refreshAdapter();
                    }
                    // Returning here skips the network request while the cached points are still
                    // fresh.
                    return true;
                }
            }
            activity.loadChapterPoints(activity.subjectName, chapterID, isBizCode);
        }
        // Returning true marks the click as handled, so the list view does not run its own expand
        // or collapse on top of the manual one above.
        return true;
    }
}
