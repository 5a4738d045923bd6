/*
 * Builds intents for the audio player and the music bottom tab screen and starts them from the
 * given context. The player entry points pack course data into a Cware sent as the "cware" extra.
 * They add "subjectid", "videoID" and an "isdownload" flag that separates offline from online
 * playback. They also store the first-launch flag in SessionFacade before starting the activity.
 * The music screen can be opened behind a storage permission request, and its callback,
 * PermissionCallback, comes back into openMusicBottomTab.
 */
package com.obdera.accmobile.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.webcast.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.course.db.LastPositionDao;
import com.obdera.accmobile.musicplayer.activity.MusicBottomTabActivity;
import com.obdera.accmobile.newplayer.audio.AudioPlayerActivity;
import com.obdera.dlpermison.permison.request.PermissionRequester;

public class PlayerLauncher {

    /**
     * These two storage permissions are requested together, and only when
     * openMainWithPermissionCheck gets type 2 with an Activity context.
     */
    public static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };


    /**
     * Offline launch: the caller supplies a ready Cware and "isdownload" is true. No resume time
     * extra is set here.
     */
    public static void startOfflinePlayer(Context context, Cware cw, String cwID,
                                          String subjectID, String videoID,
                                          boolean isFirstLaunch) {
        Intent intent = new Intent(context, AudioPlayerActivity.class);
        // The first-launch switch is stored in SessionFacade rather than sent as an extra, and it
        // is set before the activity starts.
        SessionFacade.setFirstLaunch(isFirstLaunch);
        intent.putExtra("cware", cw);
        intent.putExtra("subjectid", subjectID);
        intent.putExtra("videoID", videoID);
        intent.putExtra("isdownload", true);
        context.startActivity(intent);
    }


    /**
     * Online launch at an explicit position: a new Cware is filled from the separate arguments,
     * nextbegintime is always sent, and "isdownload" is false.
     */
    public static void startPlayerWithBeginTime(Context context, String cwID, String eduSubjectID,
                                                String fileSource, String videoID, String cwID1,
                                                String cwareUrl, String cwareID, String cwareName,
                                                String cwareImg, String subjectID, int nextbegintime,
                                                boolean isFirstLaunch) {
        Intent intent = new Intent(context, AudioPlayerActivity.class);
        intent.putExtra("videoID", videoID);
        //初始化首次启动开关
        SessionFacade.setFirstLaunch(isFirstLaunch);
        Cware cw = new Cware();
        cw.setEduSubjectID(eduSubjectID);
        cw.setCwareUrl(cwareUrl);
        // cwID1 must not be null, since trim() is called on it. Surrounding whitespace is stripped
        // from this id, while the other fields are stored as given.
        cw.setCwID(cwID1.trim());
        cw.setCwareID(cwareID);
        cw.setCwareName(cwareName);
        cw.setCwareImg(cwareImg);

        intent.putExtra("nextbegintime", nextbegintime);
        intent.putExtra("cware", cw);
        intent.putExtra("subjectid", subjectID);
        intent.putExtra("isdownload", false);
        context.startActivity(intent);


    }

    /**
     * 打开音频播放器，未指定视频时从上次播放位置继续
     */
    public static void startPlayerWithLastPosition(Context context, String cwID, String cwareID,
                                                   String cwareName, String boardID, String cwareUrl,
                                                   String mobileTitle, String cwareImg, String eduSubjectID,
                                                   String eduSubjectName, String subjectName, String subjectID,
                                                   String videoID, String videoName, boolean isFirstLaunch) {
        Intent i = new Intent(context, AudioPlayerActivity.class);
        //初始化首次启动开关
        SessionFacade.setFirstLaunch(isFirstLaunch);
        Cware cw = new Cware();
        cw.setCwID(cwID);
        cw.setEduSubjectID(eduSubjectID);
        cw.setEduSubjectName(eduSubjectName);
        cw.setCwareID(cwareID);
        cw.setCwareName(cwareName);
        cw.setCwareImg(cwareImg);
        // The videoName argument is stored as the Cware's teacher name.
        cw.setTeacherName(videoName);
        cw.setBoardid(boardID);
        cw.setCwareUrl(cwareUrl);
        cw.setMobileTitle(mobileTitle);
        LastPosition lastPosition = null;
        // The stored position is looked up only when no video was named and this is a first
        // launch. For example, with an empty videoID and a saved record for cwareID, the saved
        // video ID replaces it and the saved begin time is sent as "nextbegintime".
        if (TextUtils.isEmpty(videoID) && isFirstLaunch) {
            lastPosition = LastPositionDao.getLastPosition(cwareID);
            // With no saved record, videoID stays empty and no "nextbegintime" extra is added, so
            // the player receives no resume time.
            if (lastPosition != null) {
                videoID = lastPosition.getVideoID();
                i.putExtra("nextbegintime", lastPosition.getNextBegineTime());
            }
        }
        i.putExtra("cware", cw);
        i.putExtra("subjectid", subjectID);
        i.putExtra("videoID", videoID);
        i.putExtra("isdownload", false);
        context.startActivity(i);


    }

    /**
     * Same as startPlayerWithBeginTime: opens the audio player online at the given resume time.
     */
    public static void startPlayerWithLastPosition(Context context, String cwID, String eduSubjectID,
                                                   String fileSource, String videoID, String cwID1,
                                                   String cwareUrl, String cwareID, String cwareName,
                                                   String cwareImg, String subjectID, int nextbegintime,
                                                   boolean isFirstLaunch) {
        startPlayerWithBeginTime(context, cwID, eduSubjectID, fileSource, videoID, cwID1, cwareUrl, cwareID,
                cwareName, cwareImg, subjectID, nextbegintime, isFirstLaunch);
    }

    /**
     * Same as the 15-argument startPlayerWithLastPosition: opens the audio player, resuming the
     * stored position when no video is given.
     */
    public static void startPlayer(Context context, String cwID, String cwareID,
                                   String cwareName, String boardID, String cwareUrl,
                                   String mobileTitle, String cwareImg, String eduSubjectID,
                                   String eduSubjectName, String subjectName, String subjectID,
                                   String videoID, String videoName, boolean isFirstLaunch) {
        startPlayerWithLastPosition(context, cwID, cwareID, cwareName, boardID, cwareUrl, mobileTitle, cwareImg,
                eduSubjectID, eduSubjectName, subjectName, subjectID, videoID, videoName, isFirstLaunch);
    }

    /**
     * 打开音乐播放器
     */
    public static void openMainWithPermissionCheck(final Context context, int type) {
        // A null context is ignored rather than failing, since both branches need it to build an
        // intent or a request.
        if (null == context) {
            return;
        }
        // Only type 2 with an Activity context goes through the permission request, which needs an
        // Activity. Any other type, or a non-Activity context, opens the screen directly with no
        // check.
        if (type == 2 && context instanceof Activity) {
            PermissionRequester.request((Activity) context, new PermissionCallback(context, type),
                    context.getString(R.string.permission_rationale_message),
                    storagePermissions);
        } else {
            openMusicBottomTab(context, type);
        }
    }

    /**
     * Package-private so PermissionCallback can reuse it after the permission result. The type is
     * forwarded unchanged as the "type" extra.
     */
    static void openMusicBottomTab(Context context, int type) {
        Intent intent = new Intent(context, MusicBottomTabActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
