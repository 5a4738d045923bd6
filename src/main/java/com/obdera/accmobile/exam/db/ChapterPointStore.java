package com.obdera.accmobile.exam.db;

import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.newexam.entity.ChapterListItemBean;
import com.obdera.accmobile.newexam.entity.ChapterPointItemBean;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.accmobile.newexam.entity.PointkeepDoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节练习的本地记录：每个用户、每个科目最近练习的知识点（供“继续练习”），以及按章节缓存的知识点列表。
 */
public class ChapterPointStore {
    static final JsonStore STORE = new JsonStore("exam_point_keep");

    /**
     * Remembers the point just practised as the subject's last one: its biz code and id, its title
     * and the ids of its questions.
     */
    public static void saveQuestions(List<NewExamQuestionBean.PaperShowBean.QuestionsBean> questions, String uid,
                                     String eduSubjectId, String title, String bizCode, String bizId) {
        STORE.put("chapter_" + uid + "_" + eduSubjectId, keep(questions, eduSubjectId, title, bizCode, bizId));
    }

    /** The last practised point of the subject as a list of zero or one. */
    public static List<PointkeepDoBean> getPointKeeps(String uid, String eduSubjectId) {
        return read("chapter_" + uid + "_" + eduSubjectId);
    }

    /** The points kept for the chapter; empty when none were kept. */
    public static List<ChapterPointItemBean> getChapterPoints(String uid, String chapterId) {
        List<ChapterPointItemBean> points = STORE.get("points_" + uid + "_" + chapterId,
                new TypeToken<List<ChapterPointItemBean>>() {
                }.getType());
        return points == null ? new ArrayList<ChapterPointItemBean>() : points;
    }

    /** Keeps the subject's chapter list, so the chapter screen can show it before the network answers. */
    public static void saveChapters(String uid, String eduSubjectId, List<ChapterListItemBean> chapters) {
        STORE.put("chapters_" + uid + "_" + eduSubjectId, chapters);
    }

    /** The kept chapter list of the subject; empty when none was kept. */
    public static List<ChapterListItemBean> getChapters(String uid, String eduSubjectId) {
        List<ChapterListItemBean> chapters = STORE.get("chapters_" + uid + "_" + eduSubjectId,
                new TypeToken<List<ChapterListItemBean>>() {
                }.getType());
        return chapters == null ? new ArrayList<ChapterListItemBean>() : chapters;
    }

    static PointkeepDoBean keep(List<NewExamQuestionBean.PaperShowBean.QuestionsBean> questions,
                                String eduSubjectId, String title, String bizCode, String bizId) {
        PointkeepDoBean bean = new PointkeepDoBean();
        bean.setBizCode(bizCode);
        bean.setBizID(bizId);
        bean.setEduSubjectID(eduSubjectId);
        bean.setName(title);
        List<String> ids = new ArrayList<>();
        if (questions != null) {
            for (NewExamQuestionBean.PaperShowBean.QuestionsBean question : questions) {
                if (question != null) {
                    ids.add(question.getQuestionID());
                }
            }
        }
        bean.setQuestionIDs(ids);
        return bean;
    }

    static List<PointkeepDoBean> read(String key) {
        List<PointkeepDoBean> result = new ArrayList<>();
        PointkeepDoBean bean = STORE.get(key, PointkeepDoBean.class);
        if (bean != null) {
            result.add(bean);
        }
        return result;
    }
}
