package com.obdera.accmobile.exam.db;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 题库收藏的本地记录：每个用户一张表，按题目 ID 记着其父题（或考点）ID、是否已同步到服务器（"1" 已同步，
 * "0" 离线收藏待同步）以及是否收藏（"1"）。
 */
public class CollectRecordManager {
    private static final JsonStore STORE = new JsonStore("exam_collect_records");

    /** One question's collect state. */
    static class CollectRecord {
        String parentId;
        String synStatus;
        String isCollect;
    }

    /** Writes the question's collect state as the paper reported it (isFav "1" when collected). */
    public static void recordCollect(String parentId, String questionId, String uid, String synStatus, String isFav) {
        saveCollectRecord(parentId, questionId, uid, synStatus, isFav);
    }

    /** Stores the question as collected ("1") or not, with its sync state, replacing what was stored. */
    public static void saveCollectRecord(String parentId, String questionId, String uid, String synStatus,
                                         String isCollect) {
        if (questionId == null || uid == null) {
            return;
        }
        Map<String, CollectRecord> records = load(uid);
        CollectRecord record = new CollectRecord();
        record.parentId = parentId;
        record.synStatus = synStatus;
        record.isCollect = isCollect;
        records.put(questionId, record);
        STORE.put(uid, records);
    }

    /** Forgets the question's collect record after the collect was cancelled. */
    public static void deleteCollectRecord(String parentId, String questionId, String uid) {
        Map<String, CollectRecord> records = load(uid);
        if (records.remove(questionId) != null) {
            STORE.put(uid, records);
        }
    }

    /** Whether the user has the question collected. */
    public static boolean isCollected(String parentId, String questionId, String uid) {
        if (questionId == null || uid == null) {
            return false;
        }
        CollectRecord record = load(uid).get(questionId);
        return record != null && "1".equals(record.isCollect);
    }

    private static Map<String, CollectRecord> load(String uid) {
        Map<String, CollectRecord> records = STORE.get(uid, new TypeToken<HashMap<String, CollectRecord>>() {
        }.getType());
        return records == null ? new HashMap<String, CollectRecord>() : records;
    }
}
