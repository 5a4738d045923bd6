/*
 * Adapts player callbacks to the education record flow. recordItem creates an EduRecordModel for
 * each distinct video and courseware pair and copies the ids into it. Each changed progress value
 * triggers a routine save through TrackerManager and updates the model's tick count and position,
 * while finish triggers a user-initiated save, which leads to an upload.
 */
package studyrecord.edu;

import android.text.TextUtils;

import com.obdera.dlrecordlibrary.studyrecord.studycore.entity.RecordItem;

import studyrecord.client.PlayRecordManager;
import app.base.record.study.core.RecordTracker;
import app.base.record.study.core.tracker.TrackerManager;

public class RecordPlayerListener implements RecordTracker {

    /**
     * Stored only; the methods shown do not read it.
     */
    private boolean educationMode;

    public RecordPlayerListener(boolean educationMode) {
        this.educationMode = educationMode;
    }

    @Override
    public void recordItem(RecordItem recordItem, int videoDuration, int lastPosition, float speed) {
        if (recordItem == null) {
            return;
        }

        if (recordModel == null) {
            recordModel = new EduRecordModel();
        }else {
            // The same video and courseware keep the current model and its tick count; any other
            // item replaces the model and restarts the count.
            if (!TextUtils.isEmpty(recordModel.videoId)
                    && !TextUtils.isEmpty(recordModel.cwareId)
                    && recordModel.videoId.equals(recordItem.getVideoId())
                    && recordModel.cwareId.equals(recordItem.getCwareId())) {
                return;
            }
            recordModel.release();
            recordModel = new EduRecordModel();
        }

        segmentCount = 0;
        recordModel.uid = recordItem.getUid();
        recordModel.videoId = recordItem.getVideoId();
        recordModel.cwareId = recordItem.getCwareId();
        recordModel.subjectId = recordItem.getSubjectId();
        recordModel.deviceId = recordItem.getDeviceId();
        recordModel.chapterId = recordItem.getChapterId();
    }

    @Override
    public void init() {
        // Drops the model, so later progress updates still trigger saves but no longer update any
        // values; lastPosition is kept.
        if (recordModel != null) {
            recordModel = null;
        }
    }


    private EduRecordModel recordModel;
    /**
     * Milliseconds of the last distinct progress value; not reset when the model changes.
     */
    private long lastPosition;
    private int segmentCount;

    @Override
    public void updateProgress(int segmentCount, float speed) {
        //无需处理
    }

    @Override
    public void updateRange(int index, float speed) {

    }

    @Override
    public void updateProgressById(long milliSeconds, float speed) {
        if (lastPosition == milliSeconds) {
            //如果本次进度值不变，则不生成时间片段
            return;
        }
        lastPosition = milliSeconds;
        TrackerManager.sendSaved(false);
        // playTime is a count of distinct progress ticks, not a duration. It restarts at zero
        // whenever a new video model is created.
        segmentCount++;


        if (recordModel != null) {
            recordModel.setPlayTime(segmentCount);
            // Stored as whole seconds, so 65432 ms becomes "65".
            recordModel.setPosition(String.valueOf(PlayRecordManager.toSeconds(lastPosition)));
        }

    }

    @Override
    public void finish() {
        // True marks the save as user-initiated, so listeners take their upload path.
        TrackerManager.sendSaved(true);
    }


}
