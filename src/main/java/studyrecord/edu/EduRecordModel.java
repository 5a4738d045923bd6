/*
 * Holds the ids and latest progress of the video being played and reacts to tracker save events,
 * having registered with TrackerManager on construction. A routine save writes the study row and
 * play position through EduRecordDb. A user-initiated save exports all study rows for the uid as
 * XML and uploads them, and RefreshObserver deletes those rows on success.
 */
package studyrecord.edu;

import studyrecord.client.PlayRecordManager;
import app.base.record.study.core.tracker.RecordSaveListener;
import app.base.record.study.core.tracker.TrackerManager;

import java.util.Date;

public class EduRecordModel implements RecordSaveListener{


    private final String tag = "EducationRecordModel";
    /**
     * Set from the listener's count of progress ticks and stored as the row's time.
     */
    private int playTime;
    /**
     * Position in whole seconds as text; null until the first progress update.
     */
    private String position;
    String uid,videoId,cwareId,deviceId,chapterId, subjectId;

    public EduRecordModel() {
        TrackerManager.setListener(this);
    }

    private void saveOrUpload(boolean userClick) {

        EduRecordDb dbManager = EduRecordDb.getInstance();
        // Once the shared flag is set, neither branch runs.
        if (dbManager.isUploaded()) {
            return;
        }

        if (userClick) {
            EduRecordClient.getInstance()
                    .uploadStudyRecord(
                            dbManager.exportStudyRecordXml(subjectId, dbManager.getUserId(), uid))
                    .subscribe(new RefreshObserver(this, dbManager));
        }else {
            dbManager.saveStudyRecord(videoId, cwareId, uid, String.valueOf(playTime),
                    PlayRecordManager.formatDate(new Date()), position);
            dbManager.savePlayPosition(position, videoId, cwareId, uid);
        }

    }

    public void release() {

    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setPosition(String position) {
        this.position = position;
    }


    @Override
    public void onSaved(boolean userClick) {
        saveOrUpload(userClick);
    }
}
