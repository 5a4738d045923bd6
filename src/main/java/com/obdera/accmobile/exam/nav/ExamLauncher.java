/*
 * Contract for opening a full exam from a context, given a center id, subject id and title.
 */
package com.obdera.accmobile.exam.nav;

import android.content.Context;

public interface ExamLauncher {

    void launchFullExam(Context context, String centerId, String eduSubjectId, String title);

}
