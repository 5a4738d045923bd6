package com.obdera.accmobile.exam.db;

import com.obdera.accmobile.newexam.entity.NewExamResultBean;

import java.util.List;

/**
 * Reads the papers the user submitted without network, for the offline-record tab of the
 * practice records (kept by ResultRecordStore).
 */
public class OfflineRecordStore {

    /** The user's offline results of the subject, oldest first; empty when there are none. */
    public static List<NewExamResultBean> queryRecords(String uid, String eduSubjectId) {
        return ResultRecordStore.queryResults(uid, eduSubjectId);
    }
}
