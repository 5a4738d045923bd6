/*
 * Static helpers that start the three face screens with the same extras: from, examID, and
 * location holding the school code. The introduce and liveness starters drop the call when
 * ClickUtil reports a fast repeat click. The verify starter has no such check and instead catches
 * and logs any start failure.
 */
package com.obdera.accmobile.jijiao.face;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.jijiao.ui.FaceVerificationIntroduceActivity;
import com.obdera.accmobile.jijiao.util.ClickUtil;
import com.obdera.framework.log.Logger;

/**
 * 人脸识别起始页
 */
public class ExamLogger {

    /**
     * 进入到人脸识别引导页面
     *
     * @param from       来源
     * @param examId     考试ID
     * @param schoolCode 校码
     */
    public static void startIntroduceActivity(Context context, String from, String examId,
                                              String schoolCode) {
        // A rapid second tap returns here without opening another introduce screen.
        if (ClickUtil.isFastClick()) return;
        Intent intent = new Intent(context, FaceVerificationIntroduceActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("location", schoolCode);
        intent.putExtra("examID", examId);
        // fromFace is added only to this intent; the liveness and verify starters leave it out.
        intent.putExtra("fromFace", true);
        context.startActivity(intent);
    }

    /**
     * 进入到人脸识别验证环节
     *
     * @param from       来源
     * @param examId     考试ID
     * @param schoolCode 校码
     */
    public static void startLivenessActivity(Context context, String from, String examId,
                                             String schoolCode) {
        if (ClickUtil.isFastClick()) return;
        Intent intent = new Intent(context, FaceLivenessActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("examID", examId);
        intent.putExtra("location", schoolCode);
        context.startActivity(intent);
    }


    /**
     * Opens FaceVerfyActivity, which reads these three extras in findViews; a failing
     * startActivity is printed and logged, not rethrown.
     */
    public static void startFaceVerifyActivity(Context context, String from, String examId, String schoolCode) {
        try {
            Intent intent = new Intent(context, FaceVerfyActivity.class);
            intent.putExtra("from", from);
            intent.putExtra("examID", examId);
            intent.putExtra("location", schoolCode);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("FaceController", "startFaceVerifyActivity: " + e.toString());
        }
    }
}
