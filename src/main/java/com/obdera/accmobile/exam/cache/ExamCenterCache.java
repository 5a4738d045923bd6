package com.obdera.accmobile.exam.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.newexam.entity.FullExeBean;
import com.obdera.framework.BaseVolleyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Offline copy of the exam centres (full mock exams) of a subject, per user, kept as JSON in
 * shared preferences so the question bank's home can show them without a network.
 */
public class ExamCenterCache {

    private static final String PREFS_NAME = "exam_center_cache";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return BaseVolleyApplication.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the subject's exam centres for the user. */
    public static void saveCenterList(String eduSubjectId, String uid, List<FullExeBean> centers) {
        prefs().edit().putString("centers_" + eduSubjectId + "_" + uid, GSON.toJson(centers)).apply();
    }

    /** The stored exam centres of the subject for the user; empty when none. */
    public static List<FullExeBean> getCenterList(String eduSubjectId, String uid) {
        List<FullExeBean> list = GSON.fromJson(prefs().getString("centers_" + eduSubjectId + "_" + uid, null),
                new TypeToken<List<FullExeBean>>() {
                }.getType());
        return list != null ? list : new ArrayList<FullExeBean>();
    }
}
