/*
 * Packages the current user's stored study actions as JSON and hands them to UploadManager as a
 * DataRecord, then deletes the rows that were packaged. Nothing is sent or deleted when the JSON
 * is empty, and the deletion follows right after the hand-off rather than waiting for a server
 * reply.
 */
package com.obdera.accmobile.course.db;

import android.content.Context;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.log.LogWriter;
import com.obdera.datamanager.UploadManager;
import com.obdera.datamanager.identity.UuidGenerator;
import com.obdera.datamanager.storage.DataRecord;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.StringUtils;

public class StudyRecordSyncer {
    private Context context;


    public StudyRecordSyncer(Context context) {
        this.context = context;
    }

    public void sync(boolean isAlarm) {
        String videoJson = UserStudyDao.buildStudyJson(SessionFacade.getOrgName(), AppInfoUtils.getDeviceId(context));

        Logger.verbose("SYNC", "save cware kcjy time\n");
        if (StringUtils.isEmpty(videoJson)) {
            Logger.warn("SYNC", SessionFacade.getOrgName() + "的听课记录为空");
            return;
        }

        DataRecord record = new DataRecord();
        record.setGuid(new UuidGenerator().newUuid());
        record.setType("cwareNew");
        record.setUserID(SessionFacade.getOrgName());
        // "1" marks a run started by an alarm, "0" any other call.
        record.setOnline(isAlarm ? "1" : "0");
        record.setData(videoJson);
        Logger.debug("SYNC", videoJson);

        UploadManager.getInstance().saveAndUpload(record);

        LogWriter.getInstance().writeLog("上传学习记录", videoJson);

        // Removes the same rows, up to 100, that buildStudyJson read, because it uses the same
        // ordering and limit.
        UserStudyDao.deleteOldRecords(SessionFacade.getOrgName());
    }

}
