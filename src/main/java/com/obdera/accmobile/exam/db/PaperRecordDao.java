package com.obdera.accmobile.exam.db;

import java.util.ArrayList;
import java.util.List;

/**
 * The upload side of the papers submitted without network (kept by ResultRecordStore): the JSON
 * to send, and their removal once sent.
 */
public class PaperRecordDao {

    /** The JSON of each of the user's offline results of the subject, oldest first. */
    public static List<String> queryPaperShows(String uid, String eduSubjectId) {
        List<String> shows = new ArrayList<>();
        for (ResultRecordStore.OfflineResult entry : ResultRecordStore.query(uid, eduSubjectId)) {
            if (entry.json != null) {
                shows.add(entry.json);
            }
        }
        return shows;
    }

    /** Drops the user's offline results of the subject after they were uploaded. */
    public static void deleteUploaded(String uid, String eduSubjectId) {
        ResultRecordStore.clear(uid, eduSubjectId);
    }
}
