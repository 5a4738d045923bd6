package com.obdera.accmobile.exam.db;

import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.newexam.entity.PeperCenterChapterCountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷题目数量缓存：每个用户、每份试卷最近一次从服务器取得的总题数、未做、错题和收藏数。
 */
public class ChapterCountStore {
    private static final JsonStore STORE = new JsonStore("exam_chapter_counts");

    /** Keeps the counts of the paper for the user, replacing the earlier ones. */
    public static void saveChapterCount(String uid, String paperViewId, PeperCenterChapterCountBean counts) {
        if (counts != null) {
            STORE.put(uid + "_" + paperViewId, counts);
        }
    }

    /** Same as saveChapterCount; the question-count request names the paper by its view id. */
    public static void save(String uid, String paperViewId, PeperCenterChapterCountBean counts) {
        saveChapterCount(uid, paperViewId, counts);
    }

    /** The stored counts of the paper as a list of zero or one. */
    public static List<PeperCenterChapterCountBean> getChapterCounts(String uid, String paperViewId) {
        List<PeperCenterChapterCountBean> result = new ArrayList<>();
        PeperCenterChapterCountBean counts = STORE.get(uid + "_" + paperViewId,
                new TypeToken<PeperCenterChapterCountBean>() {
                }.getType());
        if (counts != null) {
            result.add(counts);
        }
        return result;
    }
}
