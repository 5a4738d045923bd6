/*
 * Coordinates face verification for one activity through a single FaceVerifyRequester.
 * fetchLeftTimes leads to handleLeftTimes, which either runs checkFace or stores the remaining
 * attempts and opens the introduce page. checkFace's result leads to finishVerify or
 * openProxyPage. The contract callback gets onStart when the left-times step fails and onStop when
 * verification finishes.
 */
package com.obdera.accmobile.jijiao.face.verify;

import android.app.Activity;
import android.content.Context;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.FaceLeftTimesBean;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.face.ContinueEduHomeContract;
import com.obdera.accmobile.jijiao.face.ExamLogger;
import com.obdera.accmobile.jijiao.ui.ProxyActivity;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.util.ToastUtils;

import app.core.AppGlobals;

public class FaceVerifyPresenter {
    /**
     * Package-visible so FaceCheckResultHandler can show the requester's dialog on this activity.
     */
    Activity activity;
    FaceVerifyRequester requester;
    private Context context;
    private Region region;
    /**
     * Defaults to "0" through the shorter constructors and is passed to both the introduce page
     * and the proxy page.
     */
    private String examType;

    public FaceVerifyPresenter(Activity activity, Context context) {
        this(activity, context, null);
    }

    public FaceVerifyPresenter(Activity activity, Context context, Region region) {
        this(activity, context, region, "0");
    }

    public FaceVerifyPresenter(Activity activity, Context context, Region region, String examType) {
        this.activity = activity;
        this.context = context;
        this.requester = new FaceVerifyRequester();
        this.region = region;
        this.examType = examType;
    }

    private void launchFaceVerify(String location) {
        // Without an activity nothing is started, and the callback is not notified.
        if (activity == null) {
            return;
        }
        ExamLogger.startIntroduceActivity(activity, examType, "", location);
    }

    final void handleLeftTimes(String location, FaceLeftTimesBean data, ContinueEduHomeContract callback) {
        boolean success = data != null && "1".equals(data.getCode());
        if (success) {
            if (2 == data.getStatus()) {
                checkFace(location, callback);
            } else {
                // The default of 5 applies when the stored max count is empty or not a number.
                int maxCount = 5;
                if (!EmptyChecker.isEmpty(PageExtra.getJijiaoFaceMaxCount())) {
                    try {
                        maxCount = Integer.parseInt(PageExtra.getJijiaoFaceMaxCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With max 5: num 2 gives 3, num 7 gives 0, and num -1 would give 6 but is capped
                // at 5.
                int leftCount = Math.max(0, Math.min(maxCount, maxCount - data.getNum()));
                PageExtra.setFaceVerfyNum(leftCount);
                launchFaceVerify(location);
            }
        } else {
            // On failure the server message is shown when present, otherwise a generic string, and
            // then callback.onStart runs.
            if (data != null && !EmptyChecker.isEmpty(data.getMsg())) {
                ToastUtils.showToast(AppGlobals.getApplicationContext(), data.getMsg());
            } else {
                ToastUtils.showToastRes(AppGlobals.getApplicationContext(), R.string.face_verify_failed);
            }
            if (callback != null) {
                callback.onStart();
            }
        }
    }

    final void finishVerify(String location, String examId, ContinueEduHomeContract callback, boolean check) {
        if (check) {
            // When check is false the upload is skipped and only onStop is sent.
            requester.uploadFaceUpdate(location, examId);
        }
        if (callback != null) {
            callback.onStop();
        }
    }

    final void openProxyPage(String location) {
        // Opening the proxy page sets the location's record-pass flag, so later "2" results for it
        // go through the choice dialog.
        ProxyActivity.startFaceDiscernFailed(activity, PageExtra.getAgentID(), PageExtra.getAreaId(), location, "", examType);
        if (!PageExtra.getRecordPassDialogShow(location)) {
            PageExtra.setRecordPassDialogShow(location, true);
        }
    }

    public void fetchLeftTimes(String location, final ContinueEduHomeContract callback) {
        // Each call creates a new adapter binding location and callback. The requester keeps only
        // the latest one.
        requester.fetchLeftTimes(location, new LeftTimesCallbackAdapter(this, location, callback));
    }

    public void checkFace(String location, final ContinueEduHomeContract callback) {
        // Each call creates a new handler for this location and callback, replacing the
        // requester's previous one.
        requester.submitFaceCheck(activity, context, location, new FaceCheckResultHandler(this, location, callback));
    }
}
