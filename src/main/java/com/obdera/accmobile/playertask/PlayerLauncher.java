/*
 * Starts the course player, paper and proxy-player screens by packing caller-supplied fields,
 * often assembled into a new Cware, into Intent extras and calling startActivity on the given
 * context. The courseware launchers first write shared state: applyPlayerConfig replaces the
 * CoursePlayerController's player configuration, SessionFacade.setFirstLaunch records the flag,
 * and setPlayPosition stores a start position. All of this happens before startActivity, so the
 * values are in place when the new activity is created. Several launchers also resume from the
 * last saved position when no video ID is given and the flag is true, and the variants differ
 * mainly in the extras they add.
 */
package com.obdera.accmobile.playertask;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.hlsplayer.activity.CoursePaperActivity;
import com.obdera.accmobile.hlsplayer.activity.CoursePaperListActivity;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.hlsplayer.entity.ProxyVideo;
import com.obdera.accmobile.newplayer.video.CourseWareActivity;
import com.obdera.accmobile.newplayer.video.ProxyPlayerActivity;
import com.obdera.accmobile.newplayer.video.SmallPlayerActivity;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.course.db.LastPositionDao;
import com.obdera.accmobile.school.entity.gson.MakeUpWare;
import com.obdera.briderix.domain.PlayerConfig;

import java.util.ArrayList;

public class PlayerLauncher {

    /**
     * 打开试卷答题界面
     */
    public static void openCoursePaper(Context mContext, Cware cware, Video curVideo) {
        // Only the Cware and the Video travel to the paper screen; no shared player state is
        // changed here.
        Intent intent = new Intent(mContext, CoursePaperActivity.class);
        // 课件
        intent.putExtra("cware", cware);
        // 试卷
        intent.putExtra("video", curVideo);
        mContext.startActivity(intent);
    }

    /**
     * 打开已下载的课件界面
     */
    public static void openDownloadedCourseWare(Context mContext, Cware cware, String subjectid,
            String currentCvideoId, boolean isFree) {

        // Replaces the controller's configuration before the activity starts; a true flag shows
        // the audio switch and hides the buy button.
        applyPlayerConfig(isFree);

        // Records the flag in SessionFacade; PlayerTaskUtil later picks its task key from
        // isFirstLaunch.
        SessionFacade.setFirstLaunch(isFree);
        Intent intent = new Intent(mContext, CourseWareActivity.class);
        // Each courseware launcher resets the play position to 0, except openCourseWarePlaying,
        // which sets 4.
        CoursePlayerController.getInstance().setPlayPosition(0);
        // 课件Bean
        intent.putExtra("cware", cware);
        // 学科
        intent.putExtra("subjectid", subjectid);
        // 课件视频ID
        intent.putExtra("videoID", currentCvideoId);
        // 是否下载
        intent.putExtra("isdownload", true);
        // No course ID is sent and no saved position is looked up for downloaded courseware, so
        // the activity gets only the given video ID.
        mContext.startActivity(intent);
    }

    /**
     * 打开小窗口播放器界面
     */
    public static void openSmallPlayer(Context mContext, String url, String title, int playType) {
        // playType is passed through unchanged as the type extra, and no shared player state is
        // touched.
        Intent intent = new Intent(mContext, SmallPlayerActivity.class);
        // 播放地址
        intent.putExtra("url", url);
        // 内容标题
        intent.putExtra("title", title);
        intent.putExtra("type", playType);
        mContext.startActivity(intent);
    }

    /**
     * Builds the Cware from separate fields and leaves boardid and mobileTitle unset; the start
     * time comes from the caller, not from a saved position.
     */
    public static void openCourseWareWithTime(Context mContext, String eduSubjectid,
            String eduSubjectName, String courseid, String videoID, String cwId, String cwareUrl,
            String cwareID, String cwareName, String cwareImg, String subjectid, int nextBeginTime,
            boolean isFreeStudent) {
        SessionFacade.setFirstLaunch(isFreeStudent);
        Cware cware = new Cware();
        cware.setEduSubjectID(eduSubjectid);
        cware.setEduSubjectName(eduSubjectName);
        cware.setCwareUrl(cwareUrl);
        // cwId is trimmed only in this launcher, so here it must be non-null or this throws
        // NullPointerException.
        cware.setCwID(cwId.trim());
        cware.setCwareID(cwareID);
        cware.setCwareName(cwareName);
        cware.setCwareImg(cwareImg);

        applyPlayerConfig(isFreeStudent);

        Intent intent = new Intent(mContext, CourseWareActivity.class);

        CoursePlayerController.getInstance().setPlayPosition(0);

        // 视频ID
        intent.putExtra("videoID", videoID);
        // Sent unconditionally, even as 0, whereas openCourseWare adds nextbegintime only when a
        // saved position is found.
        intent.putExtra("nextbegintime", nextBeginTime);
        // 课程ID
        intent.putExtra("courseid", courseid);
        // 课件Bean
        intent.putExtra("cware", cware);
        // 学科
        intent.putExtra("subjectid", subjectid);
        // 是否下载
        intent.putExtra("isdownload", false);
        mContext.startActivity(intent);
    }

    /**
     * 打开课件播放器页面
     */
    public static void openCourseWare(Context mContext, String cwId, String cwareID,
            String cwareName, String boardid, String cwareUrl, String mobileTitle, String cwareImg,
            String eduSubjectID, String eduSubjectName, String courseid, String subjectid,
            String currentCvideoId, boolean isFreeStudent) {

        applyPlayerConfig(isFreeStudent);
        SessionFacade.setFirstLaunch(isFreeStudent);
        Cware cware = new Cware();
        cware.setEduSubjectID(eduSubjectID);
        cware.setEduSubjectName(eduSubjectName);
        cware.setCwID(cwId);
        cware.setCwareID(cwareID);
        cware.setCwareName(cwareName);
        cware.setCwareImg(cwareImg);
        cware.setBoardid(boardid);
        cware.setCwareUrl(cwareUrl);
        cware.setMobileTitle(mobileTitle);

        Intent intent = new Intent(mContext, CourseWareActivity.class);

        CoursePlayerController.getInstance().setPlayPosition(0);

        // Resume fallback: the last position saved for this cwareID is used only when no video ID
        // was given and the flag is true. For example, with an empty ID, the flag true and a saved
        // position of video "v2" at 120, the extras become videoID "v2" and nextbegintime 120.
        // With the flag false, videoID stays empty and nextbegintime is not sent.
        if (TextUtils.isEmpty(currentCvideoId) && isFreeStudent) {
            LastPosition mpos = LastPositionDao.getLastPosition(cwareID);
            // With nothing saved, the original empty or null video ID is sent and the activity
            // gets no start time.
            if (mpos != null) {
                currentCvideoId = mpos.getVideoID();
                intent.putExtra("nextbegintime", mpos.getNextBegineTime());
            }
        }
        // 课程ID
        intent.putExtra("courseid", courseid);
        // 课件Bean
        intent.putExtra("cware", cware);
        // 学科
        intent.putExtra("subjectid", subjectid);
        // 课件视频ID
        intent.putExtra("videoID", currentCvideoId);
        // 是否下载
        intent.putExtra("isdownload", false);

        mContext.startActivity(intent);

    }

    /**
     * 打开课件播放器页面
     */
    public static void openCourseWareWithMobileClass(Context mContext, String cwId, String cwareID,
            String cwareName, String boardid, String cwareUrl, String mobileTitle, String cwareImg,
            String eduSubjectID, String eduSubjectName, String courseid, String subjectid,
            String currentCvideoId, boolean isFreeStudent, String isMobilClass) {

        // Same steps and extras as openCourseWare, plus the isMobilClass string passed through
        // unchecked.
        SessionFacade.setFirstLaunch(isFreeStudent);
        Cware cware = new Cware();
        cware.setEduSubjectID(eduSubjectID);
        cware.setEduSubjectName(eduSubjectName);
        cware.setCwID(cwId);
        cware.setCwareID(cwareID);
        cware.setCwareName(cwareName);
        cware.setCwareImg(cwareImg);
        cware.setBoardid(boardid);
        cware.setCwareUrl(cwareUrl);
        cware.setMobileTitle(mobileTitle);

        applyPlayerConfig(isFreeStudent);

        Intent intent = new Intent(mContext, CourseWareActivity.class);

        CoursePlayerController.getInstance().setPlayPosition(0);

        if (TextUtils.isEmpty(currentCvideoId) && isFreeStudent) {
            LastPosition mpos = LastPositionDao.getLastPosition(cwareID);
            if (mpos != null) {
                currentCvideoId = mpos.getVideoID();
                intent.putExtra("nextbegintime", mpos.getNextBegineTime());
            }
        }
        // 课程ID
        intent.putExtra("courseid", courseid);
        // 课件Bean
        intent.putExtra("cware", cware);
        // 学科
        intent.putExtra("subjectid", subjectid);
        // 课件视频ID
        intent.putExtra("videoID", currentCvideoId);
        // 是否下载
        intent.putExtra("isdownload", false);
        intent.putExtra("isMobilClass", isMobilClass);

        mContext.startActivity(intent);

    }

    /**
     * Same as openCourseWarePlaying: opens the courseware player on the given video.
     */
    public static void launchPlayer(Context mContext, String cwId, String cwareID,
            String cwareName, String boardid, String cwareUrl, String mobileTitle, String cwareImg,
            String eduSubjectID, String eduSubjectName, String courseid, String subjectid,
            String currentCvideoId, boolean isFreeStudent) {
        openCourseWarePlaying(mContext, cwId, cwareID, cwareName, boardid, cwareUrl, mobileTitle, cwareImg,
                eduSubjectID, eduSubjectName, courseid, subjectid, currentCvideoId, isFreeStudent);
    }

    /**
     * 打开试卷列表
     */
    public static void openCoursePaperList(Context mContext, String videoID, String cwId,
            String cwareUrl, String subjectid, String eduSubjectid, String eduSubjectName,
            String courseid, String testPapersName, String videoName, String title,
            boolean isFreeStudent) {
        // Opens the paper list rather than the player, so only the first-launch flag is set; the
        // player configuration and play position are left as they were.
        Intent intent = new Intent(mContext, CoursePaperListActivity.class);

        SessionFacade.setFirstLaunch(isFreeStudent);

        Cware cware = new Cware();
        // Fields are remapped onto Cware: the video ID goes into cwareID, the title into yearName,
        // the paper name into mobileTitle and the video name into cwareName, so readers of this
        // Cware find them under those fields.
        cware.setCwareID(videoID);
        cware.setYearName(title);
        cware.setCwID(cwId);
        cware.setCwareUrl(cwareUrl);
        cware.setMobileTitle(testPapersName);
        cware.setCwareName(videoName);
        cware.setEduSubjectID(eduSubjectid);
        cware.setEduSubjectName(eduSubjectName);
        // 课程ID
        intent.putExtra("courseid", courseid);
        intent.putExtra("cware", cware);
        intent.putExtra("subjectid", subjectid);
        // The list shows the loaded chapters of a bought course only with this flag.
        intent.putExtra("isBuy", isFreeStudent);
        mContext.startActivity(intent);
    }

    /**
     * 打开代理解析播放的页面
     */
    public static void openProxyPlayer(Context mContext,
            ArrayList<MakeUpWare.WareListEntity> wareListEntityList, int tag, int videoIndex,
            ProxyVideo proxyVideo) {
        // Hands the whole ware list to ProxyPlayerActivity; tag and videoIndex are passed through
        // unchanged, and no shared player state is set.
        Intent mIntent = new Intent(mContext, ProxyPlayerActivity.class);
        mIntent.putExtra("tag", tag);
        mIntent.putExtra("videoIndex", videoIndex);
        mIntent.putExtra("wareListEntityList", wareListEntityList);
        mIntent.putExtra("video", proxyVideo);
        // Always 2 here, while openSmallPlayer lets the caller choose the same extra.
        mIntent.putExtra("type", 2);
        mContext.startActivity(mIntent);
    }

    /**
     * 设置播放器的界面配置
     */
    private static void applyPlayerConfig(boolean isFreeStudent) {
        // A new PlayerConfig is built on every call; all of its toggles are on except the two tied
        // to the flag.
        PlayerConfig config = new PlayerConfig();
        config.setAutoPlay(true);
        config.setShowCapture(true);
        config.setShowChapter(true);
        // The flag drives these two toggles in opposite ways: true shows the audio switch and
        // hides the buy button, and false does the reverse.
        config.setShowChangeAudio(isFreeStudent);
        config.setShowLock(true);
        config.setShowMoreSettings(true);
        config.setShowNext(true);
        config.setShowNote(true);
        config.setShowBuy(!isFreeStudent);
        // Handing the config to the singleton controller is this method's only effect, so the last
        // launcher to run decides the configuration.
        CoursePlayerController.getInstance().setPlayerDomain(config);
    }

    /**
     * Same as openCourseWare, except that it adds isStop and does the saved-position lookup before
     * recording the first-launch flag and building the Cware.
     */
    public static void openCourseWareResume(Context mContext, String cwId, String cwareID,
            String cwareName, String boardid, String cwareUrl, String mobileTitle, String cwareImg,
            String eduSubjectID, String eduSubjectName, String courseid, String subjectid,
            String currentCvideoId, boolean isFreeStudent) {

        applyPlayerConfig(isFreeStudent);

        Intent intent = new Intent(mContext, CourseWareActivity.class);

        CoursePlayerController.getInstance().setPlayPosition(0);

        if (TextUtils.isEmpty(currentCvideoId) && isFreeStudent) {
            LastPosition mpos = LastPositionDao.getLastPosition(cwareID);
            if (mpos != null) {
                currentCvideoId = mpos.getVideoID();
                intent.putExtra("nextbegintime", mpos.getNextBegineTime());
            }
        }
        SessionFacade.setFirstLaunch(isFreeStudent);
        Cware cware = new Cware();
        cware.setEduSubjectID(eduSubjectID);
        cware.setEduSubjectName(eduSubjectName);
        cware.setCwID(cwId);
        cware.setCwareID(cwareID);
        cware.setCwareName(cwareName);
        cware.setCwareImg(cwareImg);
        cware.setBoardid(boardid);
        cware.setCwareUrl(cwareUrl);
        cware.setMobileTitle(mobileTitle);
        // 课程ID
        intent.putExtra("courseid", courseid);
        // 课件Bean
        intent.putExtra("cware", cware);
        // Sent only by this launcher; every other courseware launcher leaves it unset.
        intent.putExtra("isStop", true);
        // 学科
        intent.putExtra("subjectid", subjectid);
        // 课件视频ID
        intent.putExtra("videoID", currentCvideoId);
        // 是否下载
        intent.putExtra("isdownload", false);
        mContext.startActivity(intent);
    }

    /**
     * 打开课件播放器页面
     */
    public static void openCourseWarePlaying(Context mContext, String cwId, String cwareID,
            String cwareName, String boardid, String cwareUrl, String mobileTitle, String cwareImg,
            String eduSubjectID, String eduSubjectName, String courseid, String subjectid,
            String currentCvideoId,
            boolean isFreeStudent) {

        // Like openCourseWareResume without isStop, but it sets the play position to 4 instead of
        // 0; launchPlayer delegates here.
        applyPlayerConfig(isFreeStudent);

        Intent intent = new Intent(mContext, CourseWareActivity.class);

        CoursePlayerController.getInstance().setPlayPosition(4);

        if (TextUtils.isEmpty(currentCvideoId) && isFreeStudent) {
            LastPosition mpos = LastPositionDao.getLastPosition(cwareID);
            if (mpos != null) {
                currentCvideoId = mpos.getVideoID();
                intent.putExtra("nextbegintime", mpos.getNextBegineTime());
            }
        }
        SessionFacade.setFirstLaunch(isFreeStudent);
        Cware cware = new Cware();
        cware.setEduSubjectID(eduSubjectID);
        cware.setEduSubjectName(eduSubjectName);
        cware.setCwID(cwId);
        cware.setCwareID(cwareID);
        cware.setCwareName(cwareName);
        cware.setCwareImg(cwareImg);
        cware.setBoardid(boardid);
        cware.setCwareUrl(cwareUrl);
        cware.setMobileTitle(mobileTitle);
        // 课程ID
        intent.putExtra("courseid", courseid);
        // 课件Bean
        intent.putExtra("cware", cware);
        // 学科
        intent.putExtra("subjectid", subjectid);
        // 课件视频ID
        intent.putExtra("videoID", currentCvideoId);
        // 是否下载
        intent.putExtra("isdownload", false);
        mContext.startActivity(intent);
    }


    /**
     * 打开课件播放器页面（音乐页面播放）
     */
    public static void openMusicCourseWare(Context mContext, String cwId, String cwareID,
            String cwareName, String boardid, String cwareUrl, String mobileTitle, String cwareImg,
            String eduSubjectID, String eduSubjectName, String courseid, String subjectid,
            String currentCvideoId, boolean isFreeStudent) {
        // Same extras as openCourseWare plus IS_FROM_MUSIC set to true, and it is the only
        // launcher that adds that extra.
        applyPlayerConfig(isFreeStudent);

        Intent intent = new Intent(mContext, CourseWareActivity.class);

        CoursePlayerController.getInstance().setPlayPosition(0);

        if (TextUtils.isEmpty(currentCvideoId) && isFreeStudent) {
            LastPosition mpos = LastPositionDao.getLastPosition(cwareID);
            if (mpos != null) {
                currentCvideoId = mpos.getVideoID();
                intent.putExtra("nextbegintime", mpos.getNextBegineTime());
            }
        }
        SessionFacade.setFirstLaunch(isFreeStudent);
        Cware cware = new Cware();
        cware.setEduSubjectID(eduSubjectID);
        cware.setEduSubjectName(eduSubjectName);
        cware.setCwID(cwId);
        cware.setCwareID(cwareID);
        cware.setCwareName(cwareName);
        cware.setCwareImg(cwareImg);
        cware.setBoardid(boardid);
        cware.setCwareUrl(cwareUrl);
        cware.setMobileTitle(mobileTitle);
        // 课程ID
        intent.putExtra("courseid", courseid);
        // 课件Bean
        intent.putExtra("cware", cware);
        // 学科
        intent.putExtra("subjectid", subjectid);
        // 课件视频ID
        intent.putExtra("videoID", currentCvideoId);
        // 是否下载
        intent.putExtra("isdownload", false);
        intent.putExtra("IS_FROM_MUSIC", true);
        mContext.startActivity(intent);
    }
}
