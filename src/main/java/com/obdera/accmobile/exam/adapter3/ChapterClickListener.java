/*
 * Handles taps on chapter rows of ChapterExpandAdapter by reading the row position from the view
 * tag and the chapter from adapter.chapterList. For non-teacher users, a chapter whose
 * getIsBizCode() is "2" opens the adapter's buy dialog. Every other case starts question practice
 * through DoQuestionLauncher, in demo mode when the code is "1" or the user is a teacher.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.entity.ChapterListItemBean;

class ChapterClickListener implements View.OnClickListener {

    final ChapterExpandAdapter adapter;

    ChapterClickListener(ChapterExpandAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The view's tag must hold an Integer position, or this cast fails.
        int position = (int) view.getTag();
        String name = ((ChapterListItemBean) adapter.chapterList.get(position)).getChapterName();
        String chapterId = ((ChapterListItemBean) adapter.chapterList.get(position)).getChapterID();
        if ("2".equals(((ChapterListItemBean) adapter.chapterList.get(position)).getIsBizCode())
                && !SessionFacade.isTeacherUser()) {
            adapter.showBuyDialog(adapter.context);
        } else {
            boolean isDemo = "1".equals(((ChapterListItemBean) adapter.chapterList.get(position)).getIsBizCode())
                    || SessionFacade.isTeacherUser();
            DoQuestionLauncher.startDoQuestion(adapter.context, name, adapter.courseId,
                    adapter.courseName, chapterId, null, 2, false,
                    isDemo);
        }
    }
}
