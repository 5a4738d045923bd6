/*
 * Starts FullExamPaperActivity from the given context, passing the center id, title and subject id
 * as extras under centerID, titleContent and eduSubjectID.
 */
package com.obdera.accmobile.exam.nav;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.newexam.ui.fullexam.FullExamPaperActivity;

public class FullExamLauncher implements ExamLauncher {

    @Override
    public void launchFullExam(Context context, String centerId, String eduSubjectId, String title) {
        Intent intent = new Intent(context, FullExamPaperActivity.class);
        intent.putExtra("centerID", centerId);
        intent.putExtra("titleContent", title);
        intent.putExtra("eduSubjectID", eduSubjectId);
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context is expected to be an activity.
        context.startActivity(intent);
    }
}
