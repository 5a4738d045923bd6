package com.obdera.accmobile.jijiao.face;

import android.content.Context;

/**
 * Opens the face check of continuing education (see {@link ExamLogger#startFaceVerifyActivity}).
 */
public class FaceVerifyLauncher {

    /**
     * from: the entry mark; examId: the exam the check is for (may be empty); location: the
     * scene code of the check.
     */
    public static void open(Context context, String from, String examId, String location) {
        ExamLogger.startFaceVerifyActivity(context, from, examId, location);
    }
}
