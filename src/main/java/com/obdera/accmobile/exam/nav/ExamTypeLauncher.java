/*
 * Contract for opening the screen that belongs to an exam type code for a subject.
 */
package com.obdera.accmobile.exam.nav;

import android.content.Context;

public interface ExamTypeLauncher {

    void launchExamType(Context context, String examType, String eduSubjectId);

}
