package com.obdera.accmobile.exam.db;

import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.newexam.entity.RecordUnDoneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 未完成的做题记录：每个用户、每个科目一张列表，每份试卷（paperViewID）至多一条，最新的在前。
 */
public class UnDoneRecordStore {
    private static final JsonStore STORE = new JsonStore("exam_undone_records");

    /**
     * Saves the record of a paper left unfinished under its user and subject, with the command the
     * paper was opened with, replacing an earlier record of the same paper.
     */
    public static void saveUnDoneRecord(RecordUnDoneBean record, int cmd) {
        if (record == null) {
            return;
        }
        record.setCmd(String.valueOf(cmd));
        List<RecordUnDoneBean> records = getUnDoneRecords(record.getUserID(), record.getEduSubjectID());
        removeFrom(records, record.getPaperViewID());
        records.add(0, record);
        STORE.put(key(record.getUserID(), record.getEduSubjectID()), records);
    }

    /** The user's unfinished records of the subject, newest first; never null. */
    public static List<RecordUnDoneBean> getUnDoneRecords(String uid, String eduSubjectId) {
        List<RecordUnDoneBean> records = STORE.get(key(uid, eduSubjectId),
                new TypeToken<List<RecordUnDoneBean>>() {
                }.getType());
        return records == null ? new ArrayList<RecordUnDoneBean>() : records;
    }

    /** The user's unfinished record of one paper, as a list of zero or one. */
    public static List<RecordUnDoneBean> getUnDoneRecords(String uid, String eduSubjectId, String paperViewId) {
        List<RecordUnDoneBean> result = new ArrayList<>();
        for (RecordUnDoneBean record : getUnDoneRecords(uid, eduSubjectId)) {
            if (record != null && paperViewId != null && paperViewId.equals(record.getPaperViewID())) {
                result.add(record);
            }
        }
        return result;
    }

    /** Drops the unfinished record of the paper, after it was submitted. */
    public static void removeRecord(String uid, String eduSubjectId, String paperViewId) {
        List<RecordUnDoneBean> records = getUnDoneRecords(uid, eduSubjectId);
        if (removeFrom(records, paperViewId)) {
            STORE.put(key(uid, eduSubjectId), records);
        }
    }

    private static boolean removeFrom(List<RecordUnDoneBean> records, String paperViewId) {
        boolean removed = false;
        for (int i = records.size() - 1; i >= 0; i--) {
            RecordUnDoneBean record = records.get(i);
            if (record == null || (paperViewId != null && paperViewId.equals(record.getPaperViewID()))) {
                records.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    private static String key(String uid, String eduSubjectId) {
        return uid + "_" + eduSubjectId;
    }
}
