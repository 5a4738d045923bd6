package com.obdera.accmobile.exam.db;

import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.newexam.entity.doquesiton.RecordHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题记录与试卷缓存：离开做题页时保存的进度（按记录标签），以及下载或请求过的试卷 JSON（按用户和
 * paperViewID 或 bizID），供无网络时打开。
 */
public class RecordHistoryStore {
    private static final JsonStore STORE = new JsonStore("exam_record_history");

    /** Saves where the user left the paper tagged questionTag, replacing an earlier save. */
    public static void saveRecordHistory(String questionTag, RecordHistoryBean history) {
        if (history != null) {
            STORE.put("history_" + questionTag, history);
        }
    }

    /** The saved progress of the tag as a list of zero or one. */
    public static List<RecordHistoryBean> queryRecordHistory(String questionTag) {
        List<RecordHistoryBean> result = new ArrayList<>();
        RecordHistoryBean history = STORE.get("history_" + questionTag,
                new TypeToken<RecordHistoryBean>() {
                }.getType());
        if (history != null) {
            result.add(history);
        }
        return result;
    }

    /** Same as queryRecordHistory; the paper list names the tag as paperViewID plus mode. */
    public static List<RecordHistoryBean> getRecords(String questionTag) {
        return queryRecordHistory(questionTag);
    }

    public static void deleteRecordHistory(String questionTag) {
        STORE.remove("history_" + questionTag);
    }

    /** Clears the answers kept with the tag's progress, leaving the rest of it. */
    public static void deleteUserAnswers(String questionTag) {
        List<RecordHistoryBean> histories = queryRecordHistory(questionTag);
        if (histories.size() > 0 && histories.get(0).getUserAnswerHashMap() != null) {
            RecordHistoryBean history = histories.get(0);
            history.setUserAnswerHashMap(null);
            STORE.put("history_" + questionTag, history);
        }
    }

    /** Keeps a paper's JSON as the question API returned it, by its view id and by its biz id. */
    public static void saveRecord(String uid, String eduSubjectId, String bizId, String paperViewId, String json) {
        putPaper(uid, bizId, paperViewId, json);
    }

    /** Keeps the JSON of a paper of the exam center that was downloaded for offline use. */
    public static void savePaper(String uid, String centerId, String paperId, String paperViewId, String json) {
        putPaper(uid, null, paperViewId, json);
        if (paperViewId != null && paperId != null) {
            STORE.put("downloaded_" + uid + "_" + paperViewId, paperId);
        }
    }

    /** Keeps the JSON of a paper the user did, under its record key as well as its view id. */
    public static void savePaperRecord(String uid, String recordKey, String json, String paperViewId, String recordName) {
        putPaper(uid, recordKey, paperViewId, json);
    }

    /** The paper id of the downloaded paper with this view id, or null when it was not downloaded. */
    public static String findRecord(String uid, String eduSubjectId, String paperViewId) {
        return STORE.get("downloaded_" + uid + "_" + paperViewId, String.class);
    }

    /** The kept JSON of the paper, or "" when there is none. */
    public static String getPaperJsonByPaperViewID(String uid, String eduSubjectId, String paperViewId) {
        String json = STORE.get("paper_v_" + uid + "_" + paperViewId, String.class);
        return json == null ? "" : json;
    }

    /** The kept JSON of the paper with this biz id, or "" when there is none. */
    public static String getPaperJsonByBizID(String uid, String eduSubjectId, String bizId) {
        String json = STORE.get("paper_b_" + uid + "_" + bizId, String.class);
        return json == null ? "" : json;
    }

    private static void putPaper(String uid, String bizId, String paperViewId, String json) {
        if (json == null || json.length() == 0) {
            return;
        }
        if (paperViewId != null && paperViewId.length() > 0) {
            STORE.put("paper_v_" + uid + "_" + paperViewId, json);
        }
        if (bizId != null && bizId.length() > 0) {
            STORE.put("paper_b_" + uid + "_" + bizId, json);
        }
    }
}
