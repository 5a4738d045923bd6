package com.obdera.accmobile.exam.db;

import com.obdera.accmobile.newexam.entity.PointkeepDoBean;

import java.util.List;

/**
 * Reads the last high-frequency point the user practised in a subject, as ChapterRecordStore
 * saved it.
 */
public class PointKeepDao {

    /** The last practised high-frequency point of the subject as a list of zero or one. */
    public static List<PointkeepDoBean> queryPointKeep(String uid, String eduSubjectId) {
        return ChapterPointStore.read(key(uid, eduSubjectId));
    }

    static String key(String uid, String eduSubjectId) {
        return "high_" + uid + "_" + eduSubjectId;
    }
}
