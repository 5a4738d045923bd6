/*
 * Builds an Intent for NewExamDoQuestionActivity and starts it, one overload per entry point into
 * the question screen. Each overload writes a different set of extras, and every one includes
 * "cmd". The activity reads these extras by key, so the key chosen matters more than the parameter
 * name. Overloads differ only in parameter count and type, so the compiler picks the variant from
 * the argument list alone, and a caller must match positions exactly. Every overload except the
 * SelfExamBean one adds FLAG_ACTIVITY_NEW_TASK, so they can be started from an application
 * context.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.newexam.doquestion.NewExamDoQuestionActivity;
import com.obdera.accmobile.newexam.entity.SelfExamBean;

/**
 * 做题启动工具类
 */
public class DoQuestionLauncher {

    /**
     * 启动做题界面
     */
    public static void startDoQuestion(Context context, String eduSubjectID, int cmd) {
        // Only "cmd" and "eduSubjectID" are set, so any other extra the activity reads falls back
        // to its default.
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        intent.putExtra("eduSubjectID", eduSubjectID);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startDoQuestion(Context context, String eduSubjectID, int cmd, String bizID, String serialID, String spendTime) {
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        // This variant carries the spendTime, bizID and serialID strings under keys of the same
        // names.
        intent.putExtra("spendTime", spendTime);
        intent.putExtra("eduSubjectID", eduSubjectID);
        intent.putExtra("bizID", bizID);
        intent.putExtra("serialID", serialID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startDoQuestion(Context context, String eduSubjectID, int cmd, boolean isGoing, String bizCode, String bizID, String serialID, String spendTime) {
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        intent.putExtra("eduSubjectID", eduSubjectID);
        intent.putExtra("bizCode", bizCode);
        intent.putExtra("bizID", bizID);
        intent.putExtra("isGoing", isGoing);
        // The spendTime argument is stored under "title" and serialID under "paperViewID", which
        // are the keys the activity reads for this path.
        intent.putExtra("title", spendTime);
        intent.putExtra("paperViewID", serialID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动做题界面
     */
    public static void startDoQuestion(Context context, String eduSubjectID, SelfExamBean bean) {
        // This overload adds no FLAG_ACTIVITY_NEW_TASK, so the context passed must be an Activity
        // for startActivity to succeed.
        Intent intent = new Intent();
        intent.setClass(context, NewExamDoQuestionActivity.class);
        intent.putExtra("eduSubjectID", eduSubjectID);
        // The bean travels as a Serializable or Parcelable extra under "self", and cmd is fixed at
        // 1 whatever the caller wants.
        intent.putExtra("self", bean);
        intent.putExtra("cmd", 1);
        context.startActivity(intent);
    }

    /**
     * 启动做题界面
     */
    public static void startDoQuestion(Context context, String courseID, String pushID, int cmd) {
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        // No "eduSubjectID" is set here; the course and push IDs are the only identifiers sent.
        intent.putExtra("courseID", courseID);
        intent.putExtra("pushID", pushID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动做题界面
     */
    public static void startDoQuestion(Context context, String eduSubjectID, String courView, int pos,
                                       int cmd) {
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        intent.putExtra("eduSubjectID", eduSubjectID);
        // The list position is sent as "index", and the courView string is sent as "courseID".
        intent.putExtra("index", pos);
        intent.putExtra("courseID", courView);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动章、知识点测试界面
     */
    public static void startDoQuestion(Context context, String courView, String eduSubjectID, String bizCode, int cmd) {
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        intent.putExtra("eduSubjectID", eduSubjectID);
        // The first String parameter, courView, is sent as "courseID", and the second as
        // "eduSubjectID".
        intent.putExtra("courseID", courView);
        intent.putExtra("bizCode", bizCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动章、知识点测试界面
     */
    public static void startDoQuestion(Context context, String courseID, String eduSubjectID, String chapterID, String bizCode, int cmd) {
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        intent.putExtra("eduSubjectID", eduSubjectID);
        intent.putExtra("courseID", courseID);
        // Same as the four-string variant above, with "chapterID" added, so the caller picks by
        // argument count.
        intent.putExtra("chapterID", chapterID);
        intent.putExtra("bizCode", bizCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动章、知识点测试界面
     */
    public static void startDoQuestion(Context context, String eduSubjectID, String bizID, String bizCode, String paperViewID, int cmd, String title, int typefrom) {
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        intent.putExtra("typefrom", typefrom);
        // The title argument is sent under "spendTime", and "typefrom" goes as an int.
        intent.putExtra("spendTime", title);
        intent.putExtra("eduSubjectID", eduSubjectID);
        intent.putExtra("bizID", bizID);
        intent.putExtra("bizCode", bizCode);
        intent.putExtra("paperViewID", paperViewID);
        intent.putExtra("paperViewID", paperViewID);
        // Both flags are forced to true in this overload regardless of caller state.
        intent.putExtra("isOffLine", true);
        intent.putExtra("isGoing", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动考试做题界面
     */
    public static void startDoQuestion(Context context, String subjectID, String classID, String bizID, String serialViewID, int cmd, boolean isGoing) {
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        intent.putExtra("eduSubjectID", subjectID);
        // The classID argument is sent as "centerID" and bizID as "courseID".
        intent.putExtra("centerID", classID);
        intent.putExtra("courseID", bizID);
        intent.putExtra("paperViewID", serialViewID);
        intent.putExtra("isGoing", isGoing);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startDoQuestion(Context context, String examName, String eduSubjectID, String spendtime, String centerID, String bizID, int cmd, boolean isGoing) {
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        intent.putExtra("title", examName);
        intent.putExtra("eduSubjectID", eduSubjectID);
        // The positional strings map as spendtime to "courseID", centerID to "chapterID" and bizID
        // to "pointID"; examName becomes "title".
        intent.putExtra("courseID", spendtime);
        intent.putExtra("chapterID", centerID);
        intent.putExtra("pointID", bizID);
        intent.putExtra("isGoing", isGoing);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startDoQuestion(Context context, String examName, String eduSubjectID, String spendtime, String centerID, String bizID, int cmd, boolean isGoing, boolean isChecked) {
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        intent.putExtra("title", examName);
        intent.putExtra("eduSubjectID", eduSubjectID);
        intent.putExtra("courseID", spendtime);
        intent.putExtra("chapterID", centerID);
        intent.putExtra("pointID", bizID);
        intent.putExtra("isGoing", isGoing);
        // Same extras as the preceding overload, with isChecked added under "isFree".
        intent.putExtra("isFree", isChecked);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startDoQuestion(Context context, String courseID, String eduSubjectID, String paperViewName, String spendTime, String bizCode, String recordTitle, String recordSubTitle, int cmd, boolean isGoing) {
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        intent.putExtra("isGoing", isGoing);
        intent.putExtra("courseID", courseID);
        intent.putExtra("eduSubjectID", eduSubjectID);
        // paperViewName is sent under "paperViewID" and spendTime under "bizID".
        intent.putExtra("paperViewID", paperViewName);
        intent.putExtra("bizID", spendTime);
        intent.putExtra("bizCode", bizCode);
        intent.putExtra("recordTitle", recordTitle);
        intent.putExtra("recordSubTitle", recordSubTitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动考试做题界面
     */
    public static void startDoQuestion(Context context, String subjectID, String classID, String courseID, String serialViewID, String examName, String bizID, String bizCode, String recordTitle, String recordSubTitle, int cmd, boolean isGoing, boolean isShowNoAnswer) {
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        intent.putExtra("eduSubjectID", subjectID);
        intent.putExtra("centerID", classID);
        intent.putExtra("courseID", courseID);
        intent.putExtra("paperViewID", serialViewID);
        // The examName argument is sent under "paperViewName", in addition to serialViewID under
        // "paperViewID".
        intent.putExtra("paperViewName", examName);
        intent.putExtra("isGoing", isGoing);
        intent.putExtra("bizID", bizID);
        intent.putExtra("bizCode", bizCode);
        intent.putExtra("recordTitle", recordTitle);
        intent.putExtra("recordSubTitle", recordSubTitle);
        // The isShowNoAnswer flag passes straight through, unlike startDoQuestionForCenter where
        // it arrives as isShowAnswer.
        intent.putExtra("isShowNoAnswer", isShowNoAnswer);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 章、知识点测试
     */
    public static void startDoQuestion(Context context, String courseID, String eduSubjectID, String bizCode, String paperID, boolean isStatisticeError, int cmd) {
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        // The first two strings are stored crosswise: courseID goes under "eduSubjectID" and
        // eduSubjectID under "courseID". bizCode and paperID then go to "chapterID" and "pointID".
        intent.putExtra("eduSubjectID", courseID);
        intent.putExtra("courseID", eduSubjectID);
        intent.putExtra("chapterID", bizCode);
        intent.putExtra("pointID", paperID);
        // The flag is stored as "isErrorOrStorePoint".
        intent.putExtra("isErrorOrStorePoint", isStatisticeError);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startDoQuestionForPaper(Context context, String courseId, String subjectID, String serialViewID, int cmd) {
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        // Sends only subject, course and paper-view IDs, with no "isGoing", so the activity sees
        // its default for it.
        intent.putExtra("eduSubjectID", subjectID);
        intent.putExtra("courseID", courseId);
        intent.putExtra("paperViewID", serialViewID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startDoQuestionForCenter(Context context, String bizID, String subjectID, String centerId, String courseId, String serialViewID, int cmd, boolean isGoing, boolean isShowAnswer) {
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        intent.putExtra("bizID", bizID);
        intent.putExtra("eduSubjectID", subjectID);
        intent.putExtra("centerID", centerId);
        intent.putExtra("courseID", courseId);
        intent.putExtra("paperViewID", serialViewID);
        intent.putExtra("isGoing", isGoing);
        // The isShowAnswer parameter is written under the key "isShowNoAnswer".
        intent.putExtra("isShowNoAnswer", isShowAnswer);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startDoQuestionForPoint(Context context, String pointID, String subjectID, String classId, int cmd) {
        Intent intent = new Intent(context, NewExamDoQuestionActivity.class);
        intent.putExtra("cmd", cmd);
        // pointID is sent as "courseID" and classId as "pointID".
        intent.putExtra("courseID", pointID);
        intent.putExtra("eduSubjectID", subjectID);
        intent.putExtra("pointID", classId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
