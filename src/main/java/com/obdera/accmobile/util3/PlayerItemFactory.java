/*
 * Builds PlayerItem objects for course video or audio. createPlayerItem and buildPlayerItems
 * gather the ids and URLs and hand each Video to buildPlayerItem. That method picks local or
 * remote source types from the download status, fills the item, looks up a resume position and
 * links the item back onto the Video. resolveLocalPath supplies the download path, building one
 * under the app's download directory when the video has none.
 */
package com.obdera.accmobile.util3;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.course.db.LastPositionReader;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.DeviceUtil;

import app.download.path.DownloadPathHelper;
import briderix.support.BrideRixLog;
import studyrecord.client.RecordDBManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayerItemFactory {


    /**
     * 初始化播放器　PlayerItem
     *
     * @return PlayerItem
     */
    public static PlayerItem createPlayerItem(String eduSubjectId, String uid, final Video video,
                                              String cwareName) {
        // Single-video path: the course URL, course ids and proxy flag all come from the Video
        // itself, and the item is always treated as video with the HD URL.
        return buildPlayerItem(true, video.getCwareUrl(), video.getCwareID(), video.getCwID(),
                eduSubjectId, uid, DeviceUtil.getAndroidId(ModelApplication.getAppContext()),
                video, video.getVideoID(), video.getVideoHDUrl(), video.getVideoName(), cwareName,
                video.isProxy());
    }


    private static PlayerItem buildPlayerItem(boolean isVideo, String cwareUrl, String cwareId, String cwId,
                                              String eduSubjectId, String uid,
                                              String androidId, Video video,
                                              String videoId, String videoHDUrl,
                                              String videoName, String cwareName,
                                              boolean isProxy) {


        // Both branches set the play and original URLs to the value passed in as videoHDUrl, which
        // is the audio URL when buildPlayerItems is called with isVideo false.
        PlayerItem playerItem = new PlayerItem(videoHDUrl);
        // Download status 1 marks the item local. Source types are then 6 for both current and
        // target when isProxy is true, and 7 for both otherwise.
        if (1 == video.getDownloadStatus()) {
            playerItem.setPlayUrl(videoHDUrl);
            playerItem.setOrgPlayUrl(videoHDUrl);
            playerItem.setLocal(true);
            playerItem.setCurrentSourceType(
                        isProxy ? 6 :
                        7);
            playerItem.setTargetSourceType(
                    !isProxy ? 7 :
                            6);
        } else {
            playerItem.setPlayUrl(videoHDUrl);
            playerItem.setOrgPlayUrl(videoHDUrl);
            // Any other download status uses source type 1 for both.
            playerItem.setCurrentSourceType(1);
            playerItem.setTargetSourceType(1);
        }

        // Media type is passed as the int that resolveLocalPath appends to the file name.
        String localPath = resolveLocalPath(video.getDownloadPath(), video.getMediaType(), cwareId, video.getvID());
        playerItem.setDownloadPath(localPath);
        //视频是flash_g　音频是flash_y
        playerItem.setMediaType(isVideo ? "flash_g" : "flash_y");
        playerItem.setVideoId(videoId);
        playerItem.setCourseId(cwareId);
        playerItem.setCwId(cwId);
        playerItem.setEduSubjectId(eduSubjectId);
        playerItem.setUid(uid);
        playerItem.setAndroidId(androidId);
        playerItem.setVideoName(videoName);
        playerItem.setVideo(isVideo);
        playerItem.setPlayTitle(videoName);
        playerItem.setCwareName(cwareName);
        playerItem.setCwareUrl(cwareUrl);
        int lastPlayPosition = 0;
        // When SessionFacade.isFirstLaunch() is true, the resume position comes from
        // RecordDBManager, keyed by user, subject, course and video. Otherwise it comes from
        // LastPositionReader, keyed by cwId and video id.
        if (SessionFacade.isFirstLaunch()) {
            lastPlayPosition = RecordDBManager.getInstance().getLastPlayPosition(uid, eduSubjectId,
                    cwareId, videoId);
            BrideRixLog.debug("BizManagerModelHelp", "getPlayerItem: lastPlayPosition-->" + lastPlayPosition);
        } else {
            lastPlayPosition = LastPositionReader.getNextBeginTime(cwId, videoId);
            BrideRixLog.debug("BizManagerModelHelp", "getPlayerItem: free lastPlayPosition-->" + lastPlayPosition);
        }
        playerItem.setPosition(lastPlayPosition);
        // The built item is also stored on the Video, so callers holding the Video see the latest
        // item.
        video.setPlayerItem(playerItem);
        return playerItem;
    }

    /**
     * Keeps a non-empty returnPath as is. Otherwise it builds directory/cwareId/vID, with
     * downloadUrl appended to vID unless it is -1. Example: directory /d, cwareId c1, vID v9 and
     * downloadUrl 2 give /d/c1/v92; with -1 they give /d/c1/v9.
     */
    public static String resolveLocalPath(String returnPath, int downloadUrl, String cwareId, String
            vID) {
        if(StringUtils.isEmpty(returnPath)) {
            String directoryPath = DownloadPathHelper.getAvailableDownloadPath(ModelApplication.getAppContext());
            if (downloadUrl != -1) {
                returnPath = directoryPath + File.separator + cwareId + File
                        .separator + vID + downloadUrl;
            } else {
                returnPath = directoryPath + File.separator+ cwareId + File
                        .separator + vID;
            }
        }

        return returnPath;
    }

    public static List<PlayerItem> buildPlayerItems(boolean isVideo, String cwareUrl, String cwareId, String cwId,
                                                    String eduSubjectId, String uid,
                                                    String cwareName,
                                                    List<VideoPart> cwarePartList) {
        List<PlayerItem> items = new ArrayList<>();
        // A null part list gives an empty list rather than an exception.
        if (cwarePartList == null) {
            return items;
        }
        // Any exception ends the walk and is logged, and the items built before it are still
        // returned.
        try {
            // The Android ID is read once and shared by all items.
            String androidId = DeviceUtil.getAndroidId(ModelApplication.getAppContext());
            for (int i = 0; i < cwarePartList.size(); i++) {
                VideoPart cwarePart = cwarePartList.get(i);
                List<Video> videoList = cwarePart.getVideoList();
                for (int y = 0; y < videoList.size(); y++) {
                    Video video = videoList.get(y);
                    String videoId = video.getVideoID();
                    String videoHDUrl = video.getVideoHDUrl();
                    String videoName = video.getVideoName();
                    String audioUrl = video.getAudioUrl();
                    // isVideo chooses the HD video URL or the audio URL as the play URL for every
                    // item.
                    items.add(buildPlayerItem(isVideo, cwareUrl, cwareId, cwId, eduSubjectId, uid, androidId,
                            video, videoId, isVideo ? videoHDUrl : audioUrl, videoName, cwareName, video.isProxy()));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            BrideRixLog.error("BizManagerModelHelp", "setBuyBizPlayerItems: Exception" + e
                    .toString());
        }
        return items;

    }




}
