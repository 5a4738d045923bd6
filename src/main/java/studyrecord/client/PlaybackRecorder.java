/*
 * Tracks study time for one video at a time on behalf of the player. recordItem opens a session
 * for a video. updateRange, updateProgress and updateProgressById feed positions and speed into
 * it, and finish submits the recorded time. A PlayRecordManager held in recordModel carries the
 * session, and init discards it so the next recordItem starts afresh. Position updates that repeat
 * the last seen position are dropped, accepted ones periodically trigger
 * TrackerManager.sendSaved(false), and finish sends sendSaved(true).
 */
package studyrecord.client;

import com.obdera.dlrecordlibrary.studyrecord.studycore.entity.RecordItem;

import app.base.record.study.core.RecordLogger;
import app.base.record.study.core.RecordTracker;
import app.base.record.study.core.tracker.TrackerManager;

public class PlaybackRecorder implements RecordTracker {
    /**
     * Last position seen by updateProgressById, kept in the unit it receives. updateProgress also
     * reads it to drop a repeated zero.
     */
    private long lastPosition;
    /**
     * Counts accepted position updates since the last periodic save; see updateProgressById.
     */
    private int countTimes;
    /**
     * Session for the current video; null before the first recordItem and after init.
     */
    private PlayRecordManager recordModel;
    /**
     * The record is ignored if true
     */
    public boolean enabled;

    /**
     * 构造方法
     *
     * @param enabled 为true时忽略播放记录
     */
    public PlaybackRecorder(boolean enabled) {
        this.enabled = enabled;
    }


    @Override
    public void recordItem(RecordItem recordItemTmp, int playPosition, int durationSeconds, float speed) {
        RecordLogger.debug("DLRecord", "onDisposeVideoStart: recordItem-->" + recordItemTmp +
                "\n duration-->" + durationSeconds + "\n speed-->" + speed);
        if (recordItemTmp == null) {
            return;
        }
        // A second call for the same video id, grade and courseware id leaves the running session
        // untouched. Any other video resets the old session and builds a new one before the fields
        // below are filled in.
        if (recordModel == null) {
            recordModel = new PlayRecordManager();
        } else if ((recordModel.videoId.equals(recordItemTmp.getVideoId()) && recordModel.grade.equals(recordItemTmp.getGrade())
                && recordModel.cwareId.equals(recordItemTmp.getCwareId()))) {
            // 相同视频,直接返回
            return;
        } else {
            // 播放新的视频,先重置，重新生成视频标识
            recordModel.reset();
            recordModel = new PlayRecordManager();
        }
        recordModel.uid = recordItemTmp.getUid();
        recordModel.videoId = recordItemTmp.getVideoId();
        recordModel.cwareId = recordItemTmp.getCwareId();
        recordModel.nodeId = recordItemTmp.getNodeId();
        recordModel.chapterId = recordItemTmp.getChapterId();
        recordModel.deviceId = recordItemTmp.getDeviceId();
        recordModel.rangeEnd = PlayRecordManager.toSeconds(durationSeconds);
        recordModel.grade = recordItemTmp.getGrade();
        recordModel.semester = recordItemTmp.getSemester();
        recordModel.platform = recordItemTmp.getPlatform();
        // With enabled true the session is created and filled, but the three init calls below are
        // skipped, so no record info, timing or play key is set up.
        recordModel.ignoreRecord = enabled;
        if (recordModel.ignoreRecord) {
            return;
        }
        // Order: record info first, then timing from the start position and speed, then the play
        // key for that position.
        recordModel.initRecordInfoBean();
        recordModel.initRecordTime(playPosition, speed);
        recordModel.createPlayKey(playPosition);
    }

    @Override
    public void updateRange(int rangeEnd, float speed) {
        if (recordModel != null) {
            recordModel.startRecord(rangeEnd, speed);
        }

    }

    @Override
    public void init() {
        if (recordModel != null) {
            recordModel.reset();
            recordModel = null;
        }
    }

    @Override
    public void updateProgress(int currentPosition, float speed) {
        RecordLogger.debug("DLRecord", "onDisposeSeekComplete: currentPosition-->" + currentPosition + "\n speed-->" + speed);
        // A seek to 0 while the last reported position is also 0 is ignored, for instance before
        // any position update has arrived, since lastPosition starts at 0. Other seeks restart
        // recording from the new position.
        if (lastPosition == currentPosition && lastPosition == 0) {
            RecordLogger.debug("DLRecord", "disposeSeekComplete: mCurrentPosition == p1 && mCurrentPosition == 0");
            return;
        }
        if (recordModel != null) {
            recordModel.startRecord(currentPosition, speed);
        }
    }

    @Override
    public void updateProgressById(long currentPosition, float speed) {
        RecordLogger.debug("DLRecord", "onDisposePositionUpdate: currentPosition-->" + currentPosition + "\n sp-->" + speed);
        if (lastPosition == currentPosition) {
            // position unchanged, ignore
            return;
        }
        // Stored before the null check, so a repeat is still dropped while no session exists.
        lastPosition = currentPosition;
        RecordLogger.debug("DLRecord", "onNext: currentPosition-->" + currentPosition + "\ncountTimes-->" + countTimes);
        if (recordModel == null) {
            RecordLogger.warn("DLRecord", "startUpdateRecordInfo onNext: mRecordModel == null");
            return;
        }
        // Trace: calls 1 to 5 raise countTimes to 5. Call 6 resets it, sends an unfinished save
        // and counts itself as 1. Call 11 sends again, and so on every five accepted calls.
        if (countTimes >= 5) {
            countTimes = 0;
            TrackerManager.sendSaved(false);
        }
        countTimes++;
        recordModel.updateRecordTime(currentPosition, speed);
        // The current position goes through PlayRecordManager.toSeconds, while the next begin time
        // uses the local toSeconds below.
        recordModel.updateCurrentPosition(PlayRecordManager.toSeconds(currentPosition));
        recordModel.updateNextBeginTime(toSeconds(currentPosition));
    }


    @Override
    public void finish() {
        RecordLogger.debug("DLRecord", "disposeEnd: ");
        // The final save signal goes out even when no session exists; only an existing session
        // then submits its recorded time.
        TrackerManager.sendSaved(true);
        if (recordModel != null) {
            recordModel.submitRecordTime();
        }
    }

    /**
     * The cast applies to milliseconds before the division, so the value is narrowed to int first
     * and the fraction is dropped: 65400 gives 65.
     */
    private int toSeconds(long milliseconds) {
        try {
            return (int) milliseconds / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

}
