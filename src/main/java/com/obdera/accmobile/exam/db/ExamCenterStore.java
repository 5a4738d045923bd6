package com.obdera.accmobile.exam.db;

import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.newexam.entity.ClassExerciseData;
import com.obdera.accmobile.newexam.entity.FreeQbankSelectTutorshipBean;
import com.obdera.accmobile.newexam.entity.StudyRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库本地缓存：按科目和用户保存的整卷练习中心、做题记录页，所选辅导科目，以及掌握度搜索的历史词。
 */
public class ExamCenterStore {
    private static final String PREFS_NAME = "exam_center_store";
    private static final String KEY_TUTORSHIP = "tutorship";
    /** Search words kept per user; older ones drop off the end. */
    private static final int MAX_HISTORY = 10;

    private static final JsonStore STORE = new JsonStore(PREFS_NAME);

    /** Saves the exam centers of the subject for the user, replacing what was stored. */
    public static void saveCenterList(List<ClassExerciseData.CenterListBean> centers, String eduSubjectId, String uid) {
        STORE.put("centers_" + eduSubjectId + "_" + uid, centers);
    }

    /** The centers saved by saveCenterList, or an empty list. */
    public static List<ClassExerciseData.CenterListBean> loadCenters(String eduSubjectId, String uid) {
        List<ClassExerciseData.CenterListBean> list = STORE.get("centers_" + eduSubjectId + "_" + uid,
                new TypeToken<List<ClassExerciseData.CenterListBean>>() {
                }.getType());
        return list == null ? new ArrayList<ClassExerciseData.CenterListBean>() : list;
    }

    /**
     * The stored practice-record pages of the subject whose first index is startIndex; pageSize is
     * the page size the records were asked with.
     */
    public static List<StudyRecordBean> queryPapers(String eduSubjectId, String uid, String startIndex, String pageSize) {
        List<StudyRecordBean> pages = STORE.get("papers_" + eduSubjectId + "_" + uid,
                new TypeToken<List<StudyRecordBean>>() {
                }.getType());
        List<StudyRecordBean> result = new ArrayList<>();
        if (pages == null) {
            return result;
        }
        for (StudyRecordBean page : pages) {
            if (page != null && String.valueOf(page.getStartIndex()).equals(startIndex)) {
                result.add(page);
            }
        }
        return result;
    }

    /** Remembers the course and subject the user picked as the question bank's tutorship. */
    public static void saveSelectedCourse(String courseEduId, String eduSubjectId, String courseEduName) {
        FreeQbankSelectTutorshipBean bean = new FreeQbankSelectTutorshipBean();
        bean.setCourseEduID(courseEduId);
        bean.setEduSubjectID(eduSubjectId);
        bean.setCourseEduName(courseEduName);
        STORE.put(KEY_TUTORSHIP, bean);
    }

    /** Same as saveSelectedCourse: the home screen stores its current course and subject. */
    public static void saveSelection(String courseEduId, String eduSubjectId, String courseEduName) {
        saveSelectedCourse(courseEduId, eduSubjectId, courseEduName);
    }

    /** The saved tutorship; never null (all fields null when nothing was saved). */
    public static FreeQbankSelectTutorshipBean loadTutorship() {
        FreeQbankSelectTutorshipBean bean = STORE.get(KEY_TUTORSHIP, FreeQbankSelectTutorshipBean.class);
        return bean == null ? new FreeQbankSelectTutorshipBean() : bean;
    }

    /** Puts the word first in the user's search history, dropping an earlier copy of it. */
    public static void saveSearchHistory(String word, String uid) {
        if (word == null || word.trim().length() == 0) {
            return;
        }
        List<String> history = getSearchHistory(uid);
        history.remove(word);
        history.add(0, word);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        STORE.put("history_" + uid, history);
    }

    /** The user's search words, newest first. */
    public static List<String> getSearchHistory(String uid) {
        List<String> list = STORE.get("history_" + uid, new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    /** Same as getSearchHistory. */
    public static List<String> loadHistory(String uid) {
        return getSearchHistory(uid);
    }

    public static void removeHistory(String word, String uid) {
        List<String> history = getSearchHistory(uid);
        if (history.remove(word)) {
            STORE.put("history_" + uid, history);
        }
    }

    public static void clearHistory(String uid) {
        STORE.remove("history_" + uid);
    }
}
