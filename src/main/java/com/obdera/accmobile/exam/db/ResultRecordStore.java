package com.obdera.accmobile.exam.db;

import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线交卷：没有网络时交的卷先存在本地（结果、要上传的 JSON 和日期），有网后由离线记录页上传，上传成功后删除。
 * OfflineRecordDao、OfflineRecordStore 和 PaperRecordDao 读这里存的记录。
 */
public class ResultRecordStore {
    static final JsonStore STORE = new JsonStore("exam_offline_results");

    /** One paper submitted offline. */
    static class OfflineResult {
        NewExamResultBean result;
        String json;
        String date;
    }

    /** Keeps a result submitted without network, with the JSON to upload later and its day. */
    public static void saveResult(String uid, NewExamResultBean result, String json, String date) {
        if (result == null) {
            return;
        }
        List<OfflineResult> results = load(uid);
        OfflineResult entry = new OfflineResult();
        entry.result = result;
        entry.json = json;
        entry.date = date;
        results.add(entry);
        STORE.put(uid, results);
    }

    /** The user's offline results of the subject, oldest first. */
    static List<OfflineResult> query(String uid, String eduSubjectId) {
        List<OfflineResult> result = new ArrayList<>();
        for (OfflineResult entry : load(uid)) {
            if (isOfSubject(entry, eduSubjectId)) {
                result.add(entry);
            }
        }
        return result;
    }

    /** The results of the subject as NewExamResultBean. */
    static List<NewExamResultBean> queryResults(String uid, String eduSubjectId) {
        List<NewExamResultBean> results = new ArrayList<>();
        for (OfflineResult entry : query(uid, eduSubjectId)) {
            results.add(entry.result);
        }
        return results;
    }

    /** Drops the user's results of the subject; those of other subjects stay. */
    static void clear(String uid, String eduSubjectId) {
        List<OfflineResult> kept = new ArrayList<>();
        for (OfflineResult entry : load(uid)) {
            if (!isOfSubject(entry, eduSubjectId)) {
                kept.add(entry);
            }
        }
        STORE.put(uid, kept);
    }

    private static boolean isOfSubject(OfflineResult entry, String eduSubjectId) {
        return entry != null && entry.result != null && eduSubjectId != null
                && eduSubjectId.equals(entry.result.getEduSubjectID());
    }

    private static List<OfflineResult> load(String uid) {
        List<OfflineResult> results = STORE.get(uid, new TypeToken<List<OfflineResult>>() {
        }.getType());
        return results == null ? new ArrayList<OfflineResult>() : results;
    }
}
