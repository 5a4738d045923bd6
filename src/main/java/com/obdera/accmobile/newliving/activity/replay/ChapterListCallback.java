/*
 * Handles the chapter-list response for RePlayChapterActivity. On success it reads the video parts
 * from VideoDao for the activity's cware and chapterIndex, fills the adapter, expands every group,
 * binds item clicks and shows the download button. On failure or empty data it hides loading and
 * shows an error instead.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.course.db.VideoDao;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallBack;

class ChapterListCallback implements DataCallBack {
    final RePlayChapterActivity activity;

    ChapterListCallback(RePlayChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // The download button is hidden first and shown again only after parts are loaded, so it
        // stays hidden on a destroyed activity, a failure or an empty list.
        activity.titleBar.getRight_button().setVisibility(View.GONE);
        //判断activity是否销毁
        if (EbookUtils.isActivityDead((Context) activity)) {
            return;
        }
        if (!response.getSuccess()) {
            //loadingview隐藏
            activity.loadingView.hideView();
            //显示错误信息
            activity.showError(activity.getResources().getString(R.string.network_exception), true);
            return;
        }
        //解析视频列表
        activity.videoParts = VideoDao.listParts(activity.cware.getCwID(), activity.cware.getCwareID(), false, activity.chapterIndex);
        // A null list and an empty list are handled the same way.
        if (activity.videoParts == null || activity.videoParts.size() == 0) {
            activity.showError("没有章节目录数据", false);
            activity.loadingView.hideView();
            return;
        }
        //把数据填充至ElistView视图
        activity.chapterAdapter.setParts(activity.videoParts);
        activity.expandableManager.expandAll();
        //标题栏右面显示下载
        activity.titleBar.getRight_button().setVisibility(View.VISIBLE);

        activity.loadingView.hideView();
        activity.emptyView.hideView();

        // Item listeners are bound only after the adapter holds the parts.
        activity.bindItemListener();

        // statusHelper may be null; progress is only queried when it exists.
        if (activity.statusHelper != null) {
            activity.statusHelper.queryProgress(activity.cware.getCwareID(), activity.videoParts, activity.chapterAdapter);
        }
    }
}
