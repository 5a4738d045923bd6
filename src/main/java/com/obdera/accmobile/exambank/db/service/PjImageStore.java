package com.obdera.accmobile.exambank.db.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obdera.framework.BaseVolleyApplication;

/**
 * 智能推题的评价记录：每个用户对某次推送中某道题的评价（"1" 赞，其他为踩），做题界面据此显示评价图标。
 */
public class PjImageStore {
    private static final String PREFS_NAME = "push_question_evaluate";

    /** Whether the user rated this question of this push; unknown users count as not. */
    public static boolean hasEvaluation(String uid, String pushId, String questionId) {
        return evaluation(uid, pushId, questionId) != null;
    }

    /** Whether the user's rating of this question of this push was a like. */
    public static boolean isPositive(String uid, String pushId, String questionId) {
        return "1".equals(evaluation(uid, pushId, questionId));
    }

    /** Records the user's rating: "1" for a like, anything else for a dislike. */
    public static void saveEvaluation(String uid, String pushId, String questionId, String evaluate) {
        SharedPreferences prefs = prefs();
        if (prefs == null || TextUtils.isEmpty(uid)) {
            return;
        }
        prefs.edit().putString(key(uid, pushId, questionId), evaluate).apply();
    }

    private static String evaluation(String uid, String pushId, String questionId) {
        SharedPreferences prefs = prefs();
        if (prefs == null || TextUtils.isEmpty(uid)) {
            return null;
        }
        return prefs.getString(key(uid, pushId, questionId), null);
    }

    private static String key(String uid, String pushId, String questionId) {
        return uid + "_" + pushId + "_" + questionId;
    }

    private static SharedPreferences prefs() {
        Context context = BaseVolleyApplication.context;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
