/*
 * Tracks one play segment of a video as a start and end position in seconds, plus wall-clock start
 * and end times, and writes finished segments and a play-position key to the local record
 * database. A caller fills the package-visible id fields, calls initRecordInfoBean and then
 * initRecordTime, and feeds positions through updateRecordTime. A backward jump makes startRecord
 * pad, store and replace the segment. The instance registers itself with TrackerManager, so each
 * onSaved call runs refreshRecord, which stores the play key and, for a user-initiated save, also
 * uploads it; reset drops the video, segment and key together.
 */
package studyrecord.client;

import android.annotation.SuppressLint;

import com.obdera.dlrecordlibrary.studyrecord.common.entity.PlayRecordKeyItem;
import com.obdera.dlrecordlibrary.studyrecord.common.entity.RecordTimeBean;
import com.obdera.dlrecordlibrary.studyrecord.common.entity.RecordVideoInfoBean;

import com.obdera.framework.util.StringUtils;
import app.base.record.study.core.RecordLogger;
import app.base.record.study.core.tracker.RecordSaveListener;
import app.base.record.study.core.tracker.TrackerManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayRecordManager implements RecordSaveListener {
    /**
     * Package-visible so the caller can fill them before initRecordInfoBean and createPlayKey copy
     * them into the video info and the play key.
     */
    String uid, videoId, nodeId, cwareId, semester, grade, chapterId, deviceId, platform;

    /**
     * Copied into the video info by initRecordInfoBean; setting it later does not change a video
     * info that already exists.
     */
    long rangeEnd;
    /**
     * When true, refreshRecord skips every save triggered by the tracker.
     */
    boolean ignoreRecord;
    /**
     * Current segment; its p1 and p2 hold seconds, and it is null until initRecordTime or
     * startRecord runs, and again after reset.
     */
    private RecordTimeBean recordTime;
    /**
     * volatile so a value set or cleared on one thread is seen by others; null means there is no
     * video info yet, which blocks initRecordTime and the save paths.
     */
    private volatile RecordVideoInfoBean videoInfo = null;
    PlayRecordKeyItem recordKey;

    /**
     * Truncates toward zero, so 1999 ms gives 1 and 999 ms gives 0.
     */
    public static long toSeconds(long milliSeconds) {
        return milliSeconds / 1000L;
    }

    public PlayRecordManager() {
        TrackerManager.setListener(this);
    }

    /**
     * 配置当前的RecordTimeBean信息
     */
    private void configRecordTime() {
        // Both must exist because the upper pad is capped by the video info's range end.
        if (recordTime == null || videoInfo == null) {
            RecordLogger.warn("DLRecord", "configCurrentRecordTimeBean: mCurrentRecordTimeBean == null || mCurrentVideoInfoBean == null");
            return;
        }
        //上传RecordInfoBean 时   在时间段上下各加 3 秒
        long p1 = recordTime.getP1();
        long p2 = recordTime.getP2();
        // Only a non-empty segment is padded; one where p2 equals p1 is stored unchanged.
        if (p2 > p1) {
            // The lower pad is applied only above 3, so a p1 of 10 becomes 7 while a p1 of 3 stays
            // 3.
            long newP1 = p1 > 3 ? (p1 - 3) : p1;  //上报时间点 需-3 s
            recordTime.setP1(newP1);

            // This local shadows the field of the same name and reads the value held by the video
            // info.
            long rangeEnd = videoInfo.getRangeEnd();
            //上报时间点 需+3 s
            long newP2 = (p2 < rangeEnd) ? Math.min(p2 + 3, rangeEnd) : p2;
            recordTime.setP2(newP2);
        }
    }

    /**
     * 更新当前的播放位置
     *
     * @param p1 当前的播放位置
     */
    void updateCurrentPosition(long p1) {
        if (videoInfo != null) {
            videoInfo.setCurrentPosition(p1);
        }
    }

    public static String formatDate(Date date) {
        return formatDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Closes the current segment first, with configRecordTime padding it and submitRecordTime
     * storing it, then starts a fresh zero-length segment at p1 converted to seconds with the
     * given speed.
     */
    protected void startRecord(long p1, float sp) {
        configRecordTime();
        submitRecordTime();
        //开始记录
        recordTime = new RecordTimeBean();
        long p = toSeconds(p1);
        recordTime.setP1(p);
        recordTime.setP2(p);
        recordTime.setSp(sp);

        String nowDate = nowTimestamp();
        recordTime.setTimeStart(nowDate);
        recordTime.setTimeEnd(nowDate);
    }

    /**
     * Wall-clock milliseconds as a decimal string, used for segment start and end and as the
     * database insert time.
     */
    private static String nowTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Uses the default locale; any formatting failure is printed and yields an empty string.
     */
    private static String formatDate(Date date, String format) {
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            result = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Extends the current segment to p2 (milliseconds) and stamps its end time; returns true when
     * extended, and false when there is no segment or when the segment was restarted.
     */
    boolean updateRecordTime(long p2, float sp) {
        RecordLogger.debug("DLRecord", "updateRecordTime: p2-->" + p2);
        if (recordTime == null) {
            RecordLogger.debug("DLRecord", "updateRecordTime: mCurrentRecordTimeBean null");
            return false;
        }
        //记录结束时间
        recordTime.setTimeEnd(nowTimestamp());
        // p2 is in milliseconds while p1 and p2 stored in recordTime are in seconds.
        long p = toSeconds(p2);
        // A position behind the start or the current end is treated as a backward seek: with p1 10
        // and p2 40, an argument of 25000 gives 25, so the old segment is stored via startRecord
        // and a new one begins at 25.
        if (p < recordTime.getP1() || p < recordTime.getP2()) {
            RecordLogger.debug("DLRecord", "updateRecordTime : p2 error  p1-->" + recordTime.getP1() + "   old p2-->" + recordTime.getP2());
            startRecord(p2, sp);
            return false;
        }

        //更新p2
        recordTime.setP2(p);
        RecordLogger.debug("DLRecord", "updateRecordTime: success");
        return true;
    }

    /**
     * Rebuilds the video info from the current field values; it must run before initRecordTime,
     * which refuses to start without it.
     */
    void initRecordInfoBean() {
        RecordLogger.debug("DLRecord", String.format("initRecordInfoBean: uid : %s,videoID : %s, cwareID : %s, deviceID : %s, rangeEnd : %s", uid, videoId, cwareId, deviceId, rangeEnd));
        videoInfo = new RecordVideoInfoBean(uid, videoId, cwareId, deviceId, rangeEnd);
    }

    void updateNextBeginTime(long p2) {
        if (recordKey == null) {
            return;
        }
        // No-op when createPlayKey has not run since the last reset.
        recordKey.setNextBeginTime(String.valueOf(p2));
    }

    @SuppressLint("DefaultLocale")
    boolean initRecordTime(long p1, float sp) {
        RecordLogger.debug("DLRecord", String.format("initRecordTime: p1-->%d  sp-->%s", p1, sp));
        if (videoInfo == null) {
            RecordLogger.warn("DLRecord", "initRecordTime mCurrentVideoInfoBean is null, return !");
            return false;
        }

        recordTime = new RecordTimeBean();
        long p = toSeconds(p1);
        recordTime.setP1(p);
        recordTime.setP2(p);
        String date = nowTimestamp();
        recordTime.setTimeStart(date);
        recordTime.setTimeEnd(date);
        recordTime.setSp(sp);
        return true;
    }

    /**
     * 刷新播放记录：保存播放记录
     *
     * @param userClick 是否用户主动点击
     */
    void refreshRecord(boolean userClick) {
        RecordLogger.debug("DLRecord", "refreshRecord: start");
        if (ignoreRecord) {
            RecordLogger.warn("DLRecord", "refreshRecord: isIgnoreRecord == true");
            return;
        }
        savePlayRecord(userClick);

        RecordLogger.debug("DLRecord", "refreshRecord: end");
    }

    /**
     * 提交记录到数据库
     *
     * @return 未提交
     */
    protected boolean submitRecordTime() {
        try {
            if (videoInfo == null) {
                RecordLogger.warn("DLRecord", "refreshRecord: mCurrentVideoInfoBean == null");
                return true;
            }
            if (videoInfo.getRangeEnd() == 0) {
                RecordLogger.warn("DLRecord", "mCurrentVideoInfoBean.getRangeEnd() == 0");
                return true;
            }

            //将记录保存到数据库
            RecordDBManager.getInstance().insertStudyRecord(videoInfo.getUid(), videoInfo.getCwareID(),
                    videoInfo.getVideoID(), videoInfo.getDeviceID(), videoInfo.getRangeStart(), videoInfo.getRangeEnd(),
                    recordTime, nowTimestamp());
        } catch (Exception e) {
            e.printStackTrace();
            RecordLogger.error("DLRecord", "refreshRecord: " + e.toString());
        }
        return false;
    }


    /**
     * Clears all three so the save paths stop until a new video info, segment and key are set up.
     */
    public void reset() {
        videoInfo = null;
        recordTime = null;
        recordKey = null;
    }

    /**
     * Builds the key from the current id fields, the formatted current date and beginTime, with
     * "0" passed as a fixed argument.
     */
    public void createPlayKey(long beginTime) {
        if (recordKey != null) {
            recordKey = null;
        }
        recordKey = new PlayRecordKeyItem(uid, videoId, cwareId, formatDate(new Date()), String.valueOf(beginTime), chapterId, "0", grade, semester, platform, nodeId);
    }

    /**
     * synchronized so saves from different threads do not interleave; each guard below returns
     * quietly without saving.
     */
    private synchronized void savePlayRecord(boolean userClick) {
        try {
            RecordLogger.debug("DLRecord", "savePlayRecord: begin");

            if (recordKey == null) {
                RecordLogger.warn("DLRecord", "savePlayRecord: mCurrentPlayRecordKey is null");
                return;
            }

            if (StringUtils.isEmpty(recordKey.getUid())) {
                RecordLogger.warn("DLRecord", "savePlayRecord: user no login");
                return;
            }

            // Requires a known position that is non-zero and not beyond the range end.
            if (videoInfo == null || videoInfo.getCurrentPosition() == 0 || videoInfo.getRangeEnd() < videoInfo.getCurrentPosition()) {
                return;
            }
            // Uploads only when the local save succeeds and the save was user-initiated; the key
            // is first replaced by the database's filled version, and the async result goes to
            // SavePlayRecordObserver.
            if (RecordDBManager.getInstance().savePlayRecord(recordKey)) {
                if (userClick) {
                    recordKey = RecordDBManager.getInstance().fillUnsyncedPlayRecord(recordKey);
                    RecordClientManager.getInstance().savePlayRecordAsync(recordKey).subscribe(new SavePlayRecordObserver(this));
                }
            }
        } catch (Exception e) {
            RecordLogger.error("DLRecord", e.toString());
        }


    }

    @Override
    public void onSaved(boolean userClick) {
        refreshRecord(userClick);
    }
}
