/*
 * Chapter-row click handler, installed by FallibilityDataCallback after a successful load; it
 * reads the chapter at the clicked position and launches question practice for that chapter.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.view.View;

import com.obdera.accmobile.exam.adapter3.FallibilityAdapter;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.entity.FallibilityBean;

class FallibilityChapterClickListener implements FallibilityAdapter.ChapterItemClickListener {
    final FallibilityDataCallback dataCallback;

    FallibilityChapterClickListener(FallibilityDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the activity's wrongItems directly, which lines up because the callback
        // gave the adapter that same list.
        int chapterId = ((FallibilityBean.ListBean) this.dataCallback.activity.wrongItems.get(position)).getChapterID();
        // Passes bizCode, eduSubjectId and sourceName, the chapter ID as a string, and the
        // constant 17; FallibilityDoQuestionListener passes no chapter and 18 instead.
        DoQuestionLauncher.startDoQuestion(this.dataCallback.activity, this.dataCallback.activity.bizCode, this.dataCallback.activity.eduSubjectId, String.valueOf(chapterId), this.dataCallback.activity.sourceName, 17);
    }
}
