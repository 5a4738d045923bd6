/*
 * Static entry points for the collect and wrong-question buttons on the question screen. Each
 * checks network availability before anything else. Online requests go through the
 * QuestionCollectManager singleton, and their results arrive later in the callback classes.
 * Offline collect taps from handleCollectClick are written to the local record store instead of
 * being sent. The other two methods only show a toast when offline.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import android.app.Activity;
import android.content.Context;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.CourseAccessHelper;
import com.obdera.accmobile.exam.db.CollectRecordManager;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.Date;

/**
 * 题目收藏帮助类
 */
public class QuestionCollectHelper<S> {

    /**
     * 收藏点击事件
     *
     * @param isCollect    是否收藏
     */
    public static boolean handleCollectClick(Context appContext, Activity currActivity,
                                             boolean isCollect, String questionId,
                                             String essayId, String eduSubjectId) {
        // When offline, signed-in state is not checked. The tap is stored locally with sync flag
        // "0": a collect tap as collected ("1"), a cancel tap as not collected ("0").
        if (NetworkUtil.isNetworkAvailable(BaseApplication.instance)) {
            // The signed-in check applies only on the online path; when not signed in, the tap is
            // not recorded at all.
            if (SessionFacade.isSignedIn()) {
                dispatchCollect(appContext, isCollect, questionId, essayId, eduSubjectId);
            } else {
                CourseAccessHelper courseAccessHelper = new CourseAccessHelper(currActivity);
                // The login dialog is built on the current Activity, so currActivity must be live
                // when this runs.
                courseAccessHelper.showLoginDialog(BaseApplication.instance.getString(R.string.course_no_login));
            }
        } else {
            DateUtil.formatDate(new Date());
            CollectRecordManager.saveCollectRecord(essayId,
                    questionId, SessionFacade.getOrgName(), "0", isCollect ? "0" : "1");
            ToastUtils.showToast(BaseApplication.instance,
                    R.string.save_to_local);
        }
        // Returns true on every path, including when only the login dialog was shown.
        return true;
    }

    /**
     * 从错题中删除方法。
     *
     * @param questionId 题目ID。
     */
    public static boolean deleteWrongQuestion(Context appContext, String questionId, String subjectId) {
        // True means the request was started, not that the server removed the question; that
        // result is reported by DeleteWrongQuestionCallback.
        boolean isSuccessExecute = false;
        if (NetworkUtil.isNetworkAvailable(BaseApplication.instance)) {
            QuestionCollectManager collectManager = QuestionCollectManager.getInstance(appContext);
            collectManager.deleteWrongQuestion(questionId, subjectId);
            isSuccessExecute = true;
        } else {
            // Offline, nothing is stored locally, unlike the offline collect path.
            ToastUtils.showToast(BaseApplication.instance, R.string.no_net_work);
        }
        return isSuccessExecute;
    }

    /**
     * 收藏点击时调用。
     *
     * @param isCollect  是否收藏。
     * @param questionId 题目ID。
     */
    public static boolean setCollectState(Context appContext, boolean isCollect, String questionId, String essayId, String subjectId) {
        // Unlike handleCollectClick, this has no sign-in check and no offline local save.
        boolean result = false;
        if (NetworkUtil.isNetworkAvailable(BaseApplication.instance)) {
            dispatchCollect(appContext, isCollect, questionId, essayId, subjectId);
            result = true;
        } else {
            ToastUtils.showToast(BaseApplication.instance, R.string.network_can_use);
        }
        return result;
    }


    /**
     * isCollect is the question's current state: true sends a cancel, false sends a collect.
     */
    private static void dispatchCollect(Context appContext, boolean isCollect, String questionId, String essayId, String subjectId) {
        try {
            QuestionCollectManager collectManager = QuestionCollectManager.getInstance(appContext);
            if (isCollect) {
                collectManager.cancelCollectQuestion(questionId, essayId, subjectId);
            } else {
                collectManager.collectQuestion(questionId, essayId, subjectId);
            }
        } catch (Exception ex) {
            // Exceptions raised while building or starting the request are printed and swallowed,
            // so callers still return true.
            ex.printStackTrace();
        }
    }
}
