/*
 * Routes a tap on an exam-mode button, identified by its type code, to the matching screen, first
 * reporting an analytics click when a course bean is given. Three codes open their screens without
 * any sign-in check and return at once. Every other code needs a signed-in session; otherwise the
 * login view opens and nothing more happens. Signed-in codes are mapped to a mode number and then
 * dispatched: two modes hand off to DoQuestionLauncher, and one builds an intent that is started
 * at the end. An unrecognised code starts no screen and sends no report.
 */
package com.obdera.accmobile.newexam.utils.oldutils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.accmobile.analytics.EventReporter;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.entity.QbCourseClassBean;
import com.obdera.accmobile.newexam.ui.chapaterexam.ChapterExpandListActivity;
import com.obdera.accmobile.newexam.ui.chapaterexam.GraspAdvanceActivity;
import com.obdera.accmobile.newexam.ui.fullexam.OverYearPaperActivity;
import com.obdera.accmobile.newexam.ui.paperless_practical.PaperLessAndPracticalActivity;

import java.util.Map;

/**
 * 考试模式选择
 *
 */
public class ExamLauncher {

    public static void launch(Context context, String type, String eduSubjectID, String fromType, QbCourseClassBean.CoursesMsgBean courseChildBean) {
        //知识点练习
        if (TextUtils.equals(type, "A10001")) {
            if (courseChildBean != null) {
                reportClick(courseChildBean, fromType, "知识点练习");
            }
            Intent intentPoing = new Intent(context, ChapterExpandListActivity.class);
            intentPoing.putExtra("title", "知识点练习");
            intentPoing.putExtra("eduSubjectID", eduSubjectID);
            context.startActivity(intentPoing);
            return;
        }
        //全真模拟
        if (TextUtils.equals(type, "A10006")) {
            if (courseChildBean != null) {
                reportClick(courseChildBean, fromType, "全真模拟");
            }
            Intent intentPaper = new Intent(context, PaperLessAndPracticalActivity.class);
            intentPaper.putExtra("from", "A10006");
            intentPaper.putExtra("eduSubjectID", eduSubjectID);
            context.startActivity(intentPaper);
            return;
        }
        // 历年真题
        if (TextUtils.equals(type, "A10010")) {
            if (courseChildBean != null) {
                reportClick(courseChildBean, fromType, "历年真题");
            }
            OverYearPaperActivity.start(context, eduSubjectID);
            return;
        }
        // Only codes other than A10001, A10006 and A10010 reach this check.
        if (!SessionFacade.isSignedIn()) {
            EbookUtils.openLoginView(context);
            return;
        }
        int mode = -1;
        Intent intent = null;
        // type must not be null by this point, because a switch on a null String throws
        // NullPointerException; codes other than the three below leave mode at -1 and match no
        // case.
        switch (type) {
            case "A10003"://一对一出题
                mode = 0;
                break;
            case "A10004"://智能模考
                mode = 1;
                break;
            case "A10005"://掌握度进阶
                mode = 2;
                break;
        }
        switch (mode) {
            //一对一出题
            case 0:
                if (courseChildBean != null) {
                    reportClick(courseChildBean, fromType, "一对一出题");
                }
                DoQuestionLauncher.startDoQuestion(context, eduSubjectID, 6);
                break;
            //智能模考
            case 1:
                if (courseChildBean != null) {
                    reportClick(courseChildBean, fromType, "智能模考");
                }
                DoQuestionLauncher.startDoQuestion(context, eduSubjectID, 4);
                break;
            //掌握度进阶
            case 2:
                if (courseChildBean != null) {
                    reportClick(courseChildBean, fromType, "掌握度进阶");
                }
                intent = new Intent(context, GraspAdvanceActivity.class);
                intent.putExtra("eduSubjectID", eduSubjectID);
                break;
        }
        // Only the mode-2 branch sets intent; the other two modes start their screens through
        // DoQuestionLauncher, and mode -1 leaves intent null so nothing starts.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Builds the shared event parameters from the course's name and ID and the caller's fromType,
     * adds the pressed button's label and logs one click event; every caller checks that
     * courseChildBean is non-null first.
     */
    private static void reportClick(QbCourseClassBean.CoursesMsgBean courseChildBean, String fromType, String text) {
        Map<String, String> reportData = EventReporter.buildParams(courseChildBean.getCourseEduName(), fromType, "", "智能做题", Integer.toString(courseChildBean.getCourseEduID()), courseChildBean.getCourseEduName());
        reportData.put("按钮名称", text);
        EventReporter.logEvent("APP-点击-功能导航按钮", reportData);
    }
}
