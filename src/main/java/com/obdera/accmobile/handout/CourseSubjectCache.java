package com.obdera.accmobile.handout;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.framework.BaseVolleyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的课程科目缓存：按用户保存最近一次获取的科目列表，离线时页面从这里读取。
 * Kept in memory and in shared preferences, so the list survives a restart.
 */
public class CourseSubjectCache {
    private static final String PREFS_NAME = "course_subject_cache";
    private static final String KEY_PREFIX = "subjects_";
    private static final Map<String, List<CourseSubject>> subjectsByUser = new HashMap<>();

    /** Drops the subjects of every user. */
    public static synchronized void clear() {
        subjectsByUser.clear();
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }

    /** Adds one subject to the user's list; an entry with the same eduSubjectID is replaced. */
    public static synchronized void save(String uid, CourseSubject subject) {
        if (TextUtils.isEmpty(uid) || subject == null) {
            return;
        }
        List<CourseSubject> subjects = readSubjects(uid);
        if (subjects == null) {
            subjects = new ArrayList<>();
        }
        for (int i = 0; i < subjects.size(); i++) {
            if (TextUtils.equals(subjects.get(i).getEduSubjectID(), subject.getEduSubjectID())) {
                subjects.remove(i);
                break;
            }
        }
        subjects.add(subject);
        subjectsByUser.put(uid, subjects);
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_PREFIX + uid, new Gson().toJson(subjects)).apply();
        }
    }

    /** The user's cached subjects in the order saved, or null when there are none. */
    public static synchronized List<CourseSubject> getSubjects(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        List<CourseSubject> subjects = readSubjects(uid);
        return subjects == null || subjects.isEmpty() ? null : new ArrayList<>(subjects);
    }

    /** Whether the subject is one of the user's cached (bought) subjects. */
    public static synchronized boolean isSubjectMatch(String uid, String eduSubjectId) {
        List<CourseSubject> subjects = getSubjects(uid);
        if (subjects == null || TextUtils.isEmpty(eduSubjectId)) {
            return false;
        }
        for (CourseSubject subject : subjects) {
            if (eduSubjectId.equals(subject.getEduSubjectID())) {
                return true;
            }
        }
        return false;
    }

    private static List<CourseSubject> readSubjects(String uid) {
        List<CourseSubject> subjects = subjectsByUser.get(uid);
        if (subjects != null) {
            return subjects;
        }
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return null;
        }
        String json = prefs.getString(KEY_PREFIX + uid, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            subjects = new Gson().fromJson(json, new TypeToken<List<CourseSubject>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
        if (subjects != null) {
            subjectsByUser.put(uid, subjects);
        }
        return subjects;
    }

    private static SharedPreferences prefs() {
        Context context = BaseVolleyApplication.context;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
