/*
 * Holds the courseware, its video list and the current video for the education player, and builds
 * PlayerItem lists and a fixed PlayerConfig from them. setData must come first: it stores the data
 * and creates a CheckPointHelper, and switchVideo, checkPointReached and getSeekToPosition route
 * through that helper. Most methods return defaults such as 0 or null while the helper or the data
 * is missing. The last playback position is read from EduRecordDb, study results are written
 * through CwareDao, and the agent timeout comes from RegionService.
 */
package com.obdera.accmobile.player.model;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.edu.player.model.contract.EduPlayerBase;
import com.obdera.accmobile.player.checkpoint.CheckPointHelper;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.newplayer.view.impl.EduPlayerActivity;
import com.obdera.accmobile.jijiao.service.CwareDao;
import com.obdera.accmobile.jijiao.service.QuestionService;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.accmobile.newplayer.base.Model;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.accmobile.util3.PlayerItemFactory;
import com.obdera.briderix.domain.PlayerConfig;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.dlrecordlibrary.studyrecord.studycore.entity.RecordItem;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ContextUtil;
import com.obdera.framework.util.StringUtil;

import briderix.support.BrideRixLog;
import studyrecord.edu.EduRecordDb;

import java.util.ArrayList;
import java.util.List;

public class EduPlayerModel implements EduPlayerBase, Model {

    private String TAG = "EduPlayerModel";
    private List<Video> videos;
    private Cware cware;
    private Video video;
    private CheckPointHelper checkPointHelper;

    /**
     * 创建PlayerItem
     */
    private PlayerItem buildPlayerItem(Video video, Cware c) {
        // A null video gives a null item; c is dereferenced below, so it must not be null.
        if (null == video) {
            return null;
        }
        PlayerItem item = new PlayerItem(video.getVideoUrl());
        // Download status 1 marks a local file; an isProxy value whose text ends in "1" picks
        // source type 6 and anything else 7, while every other status uses type 1. For example,
        // isProxy "1" gives 6.
        if (video.getDownloadStatus() == 1) {
            item.setLocal(true);
            boolean isHlsMode = StringUtil.toStringSafe(video
                    .getIsProxy()).endsWith("1");
            item.setCurrentSourceType(isHlsMode ? 6 : 7);
            item.setTargetSourceType(isHlsMode ? 6 : 7);
        } else {
            item.setCurrentSourceType(1);
            item.setTargetSourceType(1);
        }
        // The local path is built from the courseware's CwId, while the item's own CwId comes from
        // the video.
        item.setDownloadPath(PlayerItemFactory.resolveLocalPath(video.getDownloadPath(),
                video.getMediaType(), c.getCwId(), video.getVideoID()));
        item.setCwId(video.getCwID());
        item.setVideoUrl(video.getVideoUrl());
        item.setTitle(video.getVideoName());
        item.setMediaType("flash_g");
        item.setVideoId(video.getVideoID());
        item.setUid(PageExtra.getUid());
        item.setCwareType("edu_course");
        item.setCwareUrl(c.getCwareUrl());
        item.setCwareId(c.getCwareId());
        item.setCwareName(c.getCwareName());
        item.setVideoName(video.getVideoName());
        item.setAutoPlay(true);
        item.setPlayFlag(ContextUtil.getPlayFlag(ModelApplication
                .getAppContext()));
        // 获取历史播放记录，以"s"为单位
        int t1 = EduRecordDb.getInstance().getLastPosition(video.getVideoID(),
                video.getCwID(), PageExtra.getUid());
        // For example, a stored position of 95 seconds starts playback at 95000 ms.
        item.setStartPosition(t1 * 1000);
        return item;
    }

    /**
     * 创建PlayerItem列表
     */
    private List<PlayerItem> buildPlayerItems(List<Video> videoList, Cware cw) {
        if (videoList == null || cw == null) {
            // A null list or courseware gives null, not an empty list.
            return null;
        }
        List<PlayerItem> result = new ArrayList<>();
        for (Video v : videoList) {
            // Null videos are skipped, so item positions can differ from video positions when the
            // list holds nulls.
            if (v != null) {
                result.add(buildPlayerItem(v, cw));
            }
        }
        return result;
    }

    /**
     * 返回某个VideoID在视频列表中的位置
     */
    public int findVideoIndex(List<Video> videoList, String videoID) {
        int result = 0;
        // Returns 0 both for no match and for a match at the first position; a null or empty list
        // or an empty id also gives 0.
        if (videoList == null || videoList.size() <= 0
                || EmptyChecker.isEmpty(videoID)) {
            return result;
        }
        for (int i = 0; i < videoList.size(); i++) {
            // Uses an equality test, so the first video whose ID equals videoID matches.
            if (videoID.equals(StringUtil.toStringSafe(videoList.get(i)
                    .getVideoID()))) {
                result = i;
                break;
            }
        }
        return result;
    }

    @Override
    public void setData(Cware cware, List<Video> videos, Video video,EduPlayerActivity activity) {
        this.cware = cware;
        this.videos = videos;
        this.video = video;
        // cware must not be null; the helper's constructor runs init at once, loading checkpoints
        // and showing the mode toast.
        checkPointHelper = new CheckPointHelper(cware.getCwId(),video,activity);
    }

    @Override
    public void switchVideo(String videoId) {
        if (EmptyChecker.isEmpty(videoId) || videos == null || videos.size() <= 0) {
            return;
        }
        if (checkPointHelper == null || cware == null) {
            return;
        }
        // 设置当前视频
        int position = findVideoIndex(videos, videoId);
        video = videos.get(position);
        // The subject id is set on the record store before the helper reloads its state.
        EduRecordDb.getInstance().setSubjectId(cware.getStudyID());
        // The helper takes the new video before init reloads its checkpoints and state.
        checkPointHelper.setVideo(video);
        checkPointHelper.init();
    }

    @Override
    public boolean checkPointReached(int currentPosition) {
        boolean result = false;
        if(checkPointHelper == null){
            return result;
        }
        // Reaching a checkpoint also records its id in the helper, which getSeekToPosition then
        // uses.
        result = checkPointHelper.isCheckPointTime(currentPosition);
        return result;
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        // Every option except the next button is turned off.
        PlayerConfig config = new PlayerConfig();
        config.setShowChangeAudio(false); // 音频
        config.setShowNote(false); // 笔记
        config.setShowChapter(false); // 章节
        config.setShowBuy(false); // 购买
        config.setShowEvaluate(false); // 评分
        config.setShowShare(false); // 分享
        config.setShowDefinition(false); // 清晰度
        config.setShowMoreSettings(false); // 更多设置
        config.setShowNext(true); // 是否显示下一个
        return config;
    }

    @Override
    public List<PlayerItem> getPlayerItems() {
        // Builds a new list on every call from the current videos and courseware.
        return buildPlayerItems(videos,cware);
    }

    @Override
    public CheckPointHelper getCheckPointHelper() {
        return checkPointHelper;
    }

    @Override
    public int getVideoIndex() {
        int result = 0;
        if (video != null && videos != null) {
            // 0 when no current video or list is set, which is the same value as the first video.
            result = findVideoIndex(videos,video.getVideoID());
        }
        return result;
    }

    @Override
    public int getAgentTimeout() {
        // 3000 is the fallback: the agent's own timeout is tried first, then the agent's default.
        // For example, "5000" gives 5000, while "0" or "abc" leave 3000 (the parse error is
        // logged).
        int result = 3000;
        try {
            String timeOutStr = RegionService.getTimeout(PageExtra.getAgentID());
            if (EmptyChecker.isEmpty(timeOutStr)) {
                timeOutStr = RegionService.getDefaultTimeout(PageExtra.getAgentID());
            }
            int timeOut = 0;
            if (!EmptyChecker.isEmpty(timeOutStr)) {
                timeOut = Integer.parseInt(timeOutStr);
            }
            if (timeOut > 0) {
                result = timeOut;
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return result;
    }

    @Override
    public int getSeekToPosition() {
        if(checkPointHelper == null){
            return 0;
        }
        if(cware == null){
            return 0;
        }
        int position = 0;
        try {
            // Any failure, such as a missing video or checkpoint data, is logged and leaves the
            // position at 0. For example, a stored 42 is returned as 42000.
            position = QuestionService.getCheckPointPosition(cware.getCwId(), video.getVideoID(),
                    checkPointHelper.getCheckPointId());
        } catch (Exception e) {
            BrideRixLog.error(TAG,"EduPlayerModel->getSeekToPosition is fail," + e.getMessage());
        }
        // service中返回的时间以S为单位，需要换算为ms
        return position * 1000;
    }

    /**
     * What the study record keeps of the video playing: the user, the video, its courseware and
     * the subject; null before the data is set.
     */
    public RecordItem getRecordItem() {
        if (video == null || cware == null) {
            return null;
        }
        return new RecordItem(PageExtra.getUid(), video.getVideoID(), video.getCwID(), cware.getStudyID());
    }

    @Override
    public void saveStudyRecord() {
        try {
            // Any exception, including one from a null video or courseware, is printed and
            // swallowed, so callers get no signal that the save failed.
            CwareDao.insertCourseResult(video.getVideoID(),video.getCwID(),0,PageExtra.getUid(),cware.getStudyID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
