/*
 * Static helpers for study records. Syncing and saving happen only while SessionFacade reports a
 * signed-in user, and otherwise the calls do nothing. updateSyncState skips that check and goes
 * straight to RecordUploadUtil.uploadRecords with a null second argument.
 */
package com.obdera.accmobile.live.playback;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.HistoryEntity;
import com.obdera.accmobile.replay.db.SyncRecordTask;
import com.obdera.accmobile.live.db.dao.StudyRecordDao;
import com.obdera.accmobile.playertask.RecordUploadUtil;

public class PlaybackHelper extends RecordUploadUtil {

    /**
     * Same as syncDataWithFlag(true): starts a SyncRecordTask with true.
     */
    public static void syncData() {
        if (SessionFacade.isSignedIn()) {
            new SyncRecordTask().execute(true);
        }
    }

    /**
     * Records are stored through StudyRecordDao only when signed in, otherwise the entity is
     * dropped.
     */
    public static void saveHistory(String courseCode, String cwareID, HistoryEntity entity, String directLivingId) {
        if (SessionFacade.isSignedIn()) {
            StudyRecordDao.saveRecord(courseCode, cwareID, entity, directLivingId);
        }
    }

    public static void syncDataWithFlag(boolean showSyncBnt) {
        if (SessionFacade.isSignedIn()) {
            new SyncRecordTask().execute(showSyncBnt);
        }
    }

    public static void updateSyncState(boolean syncState) {
        RecordUploadUtil.uploadRecords(syncState, null);
    }

}
