/*
 * Loads the notes and time points for one course video and records study time per div. init stores
 * the ids, works out the local notes folder and hands them to PaperBuilder. loadPaper starts one
 * load, and PaperBuilder reports back through the PaperLoadListener methods, which save html and
 * time points to disk and fill timeList. studyTime is read in seconds; recordStudyAction and
 * getStudyAction report it and set it back to 0, and syncPaper also clears it when a div change is
 * accepted.
 */
package com.obdera.classroom.cdelplayer.paper;

import android.content.Context;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.UserUtil;

import app.download.path.DownloadPathHelper;
import app.settings.ReaderSettings;
import app.core.stats.StudyActionReporter;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

public class PaperForClass extends BasePaper implements PaperLoadListener {

    protected String userKey;
    protected String videoId;
    protected String cwareId;
    protected String cwareUrl;
    private String courseId;
    private String basePath;

    private PaperBuilder paperLoader;

    /**
     * Read as seconds: reports divide it by 60 and round to whole minutes.
     */
    public int studyTime = 0;
    protected Properties properties = ConfigManager.getInstance().getProperties();
    /**
     * One record per divId; recordStudyAction adds to an existing record's duration instead of
     * making a new one.
     */
    public Hashtable<String, StudyRecord2> studyRecords = new Hashtable<String, StudyRecord2>();

    public PaperForClass(Context context) {
        super(context);
        paperLoader = new PaperBuilder(context, timeList);
        paperLoader.setListener(this);
    }

    public String getCwareID() {
        return cwareId;
    }

    public String getCwareUrl() {
        return cwareUrl;
    }

    /**
     * Returns null when divId or studyAction is empty or studyTime is 0; otherwise builds a new
     * record that is reported but not stored in studyRecords.
     */
    public StudyRecord2 getStudyAction(int where, String studyAction, String optional) {
        StudyRecord2 studyRecord = null;
        if (StringUtils.isNotEmpty(divId) && StringUtils.isNotEmpty(studyAction)) {
            if (studyTime == 0) {
                return studyRecord;
            }
            studyRecord = new StudyRecord2();
            studyRecord.cwareId = cwareId;
            studyRecord.duration = (studyTime) + "";
            studyRecord.divId = divId;
            studyRecord.time = DateUtil.formatDate(new Date());
            studyRecord.action = studyAction;
            studyRecord.videoId = videoId;
            studyRecord.where = where + "";
            try {
                // Math.rint rounds half to even: 90 s is 1.5 and gives 2 minutes, and 150 s is 2.5
                // and also gives 2.
                int minutes = (int) Math.rint(Integer.valueOf(studyRecord.duration) / 60.0);
                StudyActionReporter.report(studyRecord.action,studyRecord.cwareId,studyRecord.videoId,studyRecord.where.toString(), minutes + "" , optional);
            } catch (Exception e) {
                Logger.error("BasePaper", e.toString());
            }
            // Cleared only after a record was built, so skipped calls keep the time for the next
            // one.
            studyTime = 0;
        }
        return studyRecord;
    }

    public String getVideoid() {
        return videoId;
    }

    public void init(String cwareId, String courseId, String videoId, String qHDivID, String paperUrl) {
        // Clears the previous html and loader state before the new ids are stored.
        this.reset();
        paperLoader.reset();
        showLoading();
        this.cwareId = cwareId;
        // Stored crosswise as written: cwareUrl takes the videoId argument and videoId the
        // normalized qHDivID, which then names the notes folder.
        this.cwareUrl = videoId;
        this.videoId = StringUtils.normalize(qHDivID);
        this.courseId = courseId;
        userKey = UserUtil.getUserKey(context);
        basePath = DownloadPathHelper.getAvailableDownloadPath(context);
        if (StringUtils.isEmpty(paperUrl)) {
            // The default folder is basePath/courseId/videoId, e.g. /dl, c1 and v9 give /dl/c1/v9;
            // the same path is rebuilt when saving html and time points.
            paperUrl = basePath + File.separator + courseId + File.separator + this.videoId;
        }
        paperLoader.setParams(this.cwareId, this.cwareUrl, this.videoId, paperUrl, this.userKey);
    }

    public boolean isNewPaper() {
        return paperLoader.isNewPaper();
    }

    public void loadPaper() {
        // Only one load runs at a time: loading blocks repeats until a callback clears it, and
        // ready blocks reloading once html has arrived.
        if (!ready && !loading) {
            loading = true;
            ReaderSettings.getInstance().getPaperTextSize();
            ReaderSettings.getInstance().getBackgroundColor();
            paperLoader.load();
        }

    }

    @Override
    public void onGetPaperFail() {
        Logger.error("BasePaper", "加载讲义失败");
        // Both flags are cleared so a later loadPaper can try again.
        ready = false;
        loading = false;
        setIBackgroundColor(ReaderSettings.getInstance().getBackgroundColor());
        ReaderSettings.getInstance().getPaperTextSize();
    }

    @Override
    public void onGetPaperSuccess(String html) {
        loading = false;
        // Empty html leaves ready false, so loadPaper may run again; non-empty html is kept but is
        // shown only when showPaper is called.
        if (StringUtils.isNotEmpty(html)) {
            ready = true;
            if (!paperLoader.isLoading()) {
                String paperPath = basePath + File.separator + courseId + File.separator + videoId;
                PaperFiles.createPaperFile(html, paperPath, userKey);
            }
            this.html = html;
            setIBackgroundColor(ReaderSettings.getInstance().getBackgroundColor());
            ReaderSettings.getInstance().getPaperTextSize();
        }

    }

    @Override
    public void onTimeListFail() {
        Logger.error("BasePaper", "加载时间点失败");
    }

    @Override
    public void onTimeListSuccess(List<TimeNode> timenodes) {
        Logger.info("BasePaper", "加载时间点成功");
        // Time points are written to disk only when the loader reports no cache, after the folder
        // is created.
        if (!paperLoader.hasCache()) {
            String path = basePath + File.separator + courseId + File.separator + videoId;
            FileUtils.createDir(path);
            PaperFiles.createTimePointFile(timenodes, path);
        }
        // timeList is null after release, so the shared manager is fetched again before the points
        // are stored.
        if (timeList == null) {
            timeList = TimePointManager.getInstance(context);
        }
        timeList.setLoaded(true);
        timeList.setTimePoints(timenodes);

    }

    /**
     * Like getStudyAction but accumulates: e.g. a stored duration of 120 plus a studyTime of 45
     * becomes 165 and is reported as rint(2.75) = 3 minutes; an existing record keeps its first
     * action and only its duration, time and where change.
     */
    public void recordStudyAction(int where, String studyAction, String optional) {
        if (StringUtils.isNotEmpty(divId) && StringUtils.isNotEmpty(studyAction)) {
            StudyRecord2 record = studyRecords.get(divId);
            if (record != null) {
                int time = studyTime;
                try {
                    // A non-numeric stored duration is logged, and the new total is just
                    // studyTime.
                    time += Integer.parseInt(record.duration);
                } catch (Exception e) {
                    Logger.error("BasePaper", e.toString());
                }
                record.duration = time + "";
                record.time = DateUtil.formatDate(new Date());
                record.where = where + "";
            } else {
                record = new StudyRecord2();
                record.cwareId = cwareId;
                record.duration = studyTime + "";
                record.divId = divId;
                record.time = DateUtil.formatDate(new Date());
                record.action = studyAction;
                record.videoId = videoId;
                record.where = where + "";
                studyRecords.put(divId, record);
            }
            int minutes = (int) Math.rint(Integer.valueOf(record.duration).intValue() / 60.0);
            try {
                StudyActionReporter.report(record.action,record.cwareId,record.videoId,record.where.toString(), minutes + "" , optional);
            } catch (Exception e) {
                Logger.error("BasePaper", e.toString());
            }
            // studyTime restarts from 0 while the stored duration keeps the running total.
            studyTime = 0;
        }
    }

    public void setCwareID(String cwareId) {
        this.cwareId = cwareId;
    }

    public void setCwareUrl(String cwareUrl) {
        this.cwareUrl = cwareUrl;
    }

    public void setNewUrl(String newUrl) {
        paperLoader.setKcjyUrl(newUrl);
    }

    public void setOldTimeUrl(String oldTimeUrl) {
        paperLoader.setCachedText(oldTimeUrl);
    }

    public void setOldUrl(String oldUrl) {
        paperLoader.setClassUrl(oldUrl);
    }

    public void setVideoid(String videoid) {
        this.videoId = videoid;
    }

    @Override
    public void showPaper() {
        super.showPaper();
    }

    @Override
    public void syncPaper(String divID) {
        super.syncPaper(divID);
        // studyTime restarts only when the base class accepted the div change.
        if (ready && StringUtils.isNotEmpty(divID)) {
            studyTime = 0;
        }

    }
}
