package com.obdera.accmobile.subject.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.handout.CwareDataProvider;
import com.obdera.framework.BaseVolleyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of a user's bought subjects and courses: the subject list of the last "my courses"
 * reply, kept per user in shared preferences as JSON, and the details of the cached courseware
 * ({@link CwareDataProvider}) looked up by course id.
 */
public class CourseIdUtil {

    private static final String PREFS_NAME = "course_subject_cache";

    private CourseIdUtil() {
    }

    /** Starts a new subject list for the user; the subjects of the reply follow by saveCourse. */
    public static void saveUid(String uid) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key(uid), "[]").apply();
        }
    }

    /** Adds a subject to the user's list, replacing one with the same subject id. */
    public static synchronized void saveCourse(String uid, CourseSubject subject) {
        SharedPreferences prefs = prefs();
        if (prefs == null || subject == null) {
            return;
        }
        List<CourseSubject> subjects = getCourseSubjects(uid);
        for (int i = subjects.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(subjects.get(i).getEduSubjectID(), subject.getEduSubjectID())) {
                subjects.remove(i);
            }
        }
        subjects.add(subject);
        prefs.edit().putString(key(uid), new Gson().toJson(subjects)).apply();
    }

    /** The user's subjects, in the order the server gave them; empty when none are stored. */
    public static List<CourseSubject> getCourseSubjects(String uid) {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(key(uid), null);
        if (!TextUtils.isEmpty(json)) {
            try {
                List<CourseSubject> subjects = new Gson().fromJson(json, new TypeToken<List<CourseSubject>>() {
                }.getType());
                if (subjects != null) {
                    return subjects;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    /** Same as {@link #getCourseSubjects(String)}. */
    public static List<CourseSubject> getSubjectList(String uid) {
        return getCourseSubjects(uid);
    }

    /** The subject ids (eduSubjectID) of the user's subjects. */
    public static List<String> getSubjectIds(String uid) {
        List<String> ids = new ArrayList<>();
        for (CourseSubject subject : getCourseSubjects(uid)) {
            if (!TextUtils.isEmpty(subject.getEduSubjectID())) {
                ids.add(subject.getEduSubjectID());
            }
        }
        return ids;
    }

    /** The cached courseware of a subject, bought first; null when none is cached. */
    public static List<Cware> getCwareList(String eduSubjectId, String uid) {
        return CwareDataProvider.queryCwares(eduSubjectId, uid);
    }

    /** The course id (cwID) of a cached courseware given by its cwID or cwareID; else the id itself. */
    public static String convertCwId(String id) {
        Cware cware = CwareDataProvider.findCware(id);
        return cware == null || TextUtils.isEmpty(cware.getCwID()) ? id : cware.getCwID();
    }

    /** The cover image of a cached courseware, or "". */
    public static String getCwareImg(String cwId) {
        Cware cware = CwareDataProvider.findCware(cwId);
        return cware == null || cware.getCwareImg() == null ? "" : cware.getCwareImg();
    }

    /** The site course id of a cached courseware, or "". */
    public static String getSiteCourseId(String cwId) {
        Cware cware = CwareDataProvider.findCware(cwId);
        return cware == null || cware.getSiteCourseid() == null ? "" : cware.getSiteCourseid();
    }

    /** The cware id (the question bank's course id) of a cached courseware; else the id itself. */
    public static String getCourseId(String cwId) {
        Cware cware = CwareDataProvider.findCware(cwId);
        return cware == null || TextUtils.isEmpty(cware.getCwareID()) ? cwId : cware.getCwareID();
    }

    /** Whether a cached courseware is a mobile class ("1") or not ("0"). */
    public static String getMobileClassFlag(String cwId) {
        Cware cware = CwareDataProvider.findCware(cwId);
        return cware == null ? "0" : String.valueOf(cware.getIsMobileClass());
    }

    private static String key(String uid) {
        return "subjects_" + (uid == null ? "" : uid);
    }

    private static SharedPreferences prefs() {
        Context context = BaseVolleyApplication.context;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
