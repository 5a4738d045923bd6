/*
 * Turns a server reply listing a course's chapters and their videos into VideoPart objects,
 * writing them to local storage as it goes. parse takes the course id from the request map and
 * passes it to parseChapters. parseChapters checks the reply code, decodes the "ret" payload with
 * RequestDataCodec, and clears the stored chapters and videos before building each chapter with
 * its videos. SessionFacade.isFirstLaunch decides both the demotype value and whether records go
 * to VideoDao or FreeVideoLookup.
 */
package com.obdera.accmobile.course.parse;

import android.text.TextUtils;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.course.db.FreeVideoLookup;
import com.obdera.accmobile.course.db.VideoDao;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.crypto.RequestDataCodec;
import com.obdera.framework.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户视频解析类
 */
public class ChapterListParser<S> extends CacheParser<S> {

    @Override
    public ArrayList<S> parse(BuildResponse<S> buildResponse, String responseData) {
        // The course id is the request map's "cwID" entry cast to String; a non-String value
        // throws ClassCastException here, outside the try block in parseChapters.
        return parseChapters(responseData, (String) buildResponse.getRequest().getMap().get("cwID"));
    }

    /**
     * 解析视频信息
     */
    @SuppressWarnings("unchecked")
    public ArrayList<S> parseChapters(String result, String cwareID) {
        // Returns null when result is empty, when "code" is not 1, or when no chapters arrive. Any
        // exception, including a missing "chapterlist" whose length call throws, is logged and
        // ends parsing. The chapters already added are then returned, and earlier deletions and
        // saves stay in effect.
        int chapCount;
        int videoCount;
        JSONObject videoObj;
        String encryptedRet;
        JSONObject ret;
        JSONArray chapArray;
        JSONArray videoArray;
        String encryptedRetString;
        Video video;
        List<Video> videoList;
        VideoPart videoPartList = null;
        ArrayList<S> chapterList = null;
        try {

            if (!TextUtils.isEmpty(result)) {
                JSONObject obj = new JSONObject(result);
                // optInt gives 0 for a missing or non-numeric code, so such replies are treated as
                // failures and yield null.
                if (obj.optInt("code") == 1) {
                    encryptedRet = obj.optString("ret");
                    // The payload must be decoded before it can be read as JSON; if decoding or
                    // parsing fails, the outer catch returns null because no chapter exists yet.
                    encryptedRetString = RequestDataCodec.decodeRequestData(encryptedRet);
                    ret = new JSONObject(encryptedRetString);

                    chapArray = ret.optJSONArray("chapterlist");
                    ret.optString("updateTime");

                    // 遍历
                    if ((chapCount = chapArray.length()) > 0) {

                        // 删除该课程的免费视频表
                        FreeVideoLookup.deleteVideos("0");
                        // Both stores are cleared before any chapter is saved, whatever
                        // isFirstLaunch says, and only when at least one chapter arrived; an empty
                        // list leaves stored data untouched.
                        FreeVideoLookup.deleteChapters("0");
                        // 删除该课程章节
                        VideoDao.deleteCourse(cwareID);

                        chapterList = new ArrayList<S>();

                        for (int i = 0; i < chapCount; i++) {
                            videoPartList = new VideoPart();
                            // optJSONObject returns null for a non-object entry, and the next
                            // optString call then throws, ending the whole parse through the outer
                            // catch.
                            JSONObject jArray = chapArray.optJSONObject(i);
                            // 赋值
                            videoPartList.setPartID(jArray.optString("chapterid"));
                            videoPartList.setPartName(jArray.optString("chaptertname"));
                            videoPartList.setOrder(jArray.optString("order"));
                            videoPartList.setOutchapterID(jArray.optString("outchapterID"));
                            // 加入课程ID
                            videoPartList.setCwID(cwareID);
                            // A chapter without "videoChapterList" gets a null array and is kept
                            // with no videos.
                            videoArray = jArray.optJSONArray("videoChapterList");

                            // 遍历
                            if (videoArray != null && (videoCount = videoArray.length()) > 0) {
                                videoList = new ArrayList<Video>();
                                for (int j = 0; j < videoCount; j++) {
                                    video = new Video();
                                    videoObj = videoArray.optJSONObject(j);
                                    // 赋值
                                    String videoName = "";
                                    // A blank or whitespace-only videoname falls back to title.
                                    // For example, videoname "  " gives the title, while " Intro"
                                    // is kept untrimmed as " Intro".
                                    if (!videoObj.optString("videoname").trim().equals("")) {
                                        videoName = videoObj.optString("videoname");
                                    } else {
                                        videoName = videoObj.optString("title");
                                    }
                                    video.setVideoName(videoName);
                                    video.setPointname(videoObj.optString("pointname"));
                                    // 视频和章节使用相同的 demotype
                                    if (!SessionFacade.isFirstLaunch()) {
                                        // Not first launch gives "0", first launch gives "1". The
                                        // chapter's value is set inside the video loop, so a
                                        // chapter with no videos never gets a demotype here.
                                        video.setDemotype("0");
                                        videoPartList.setDemotype("0");
                                    } else {
                                        video.setDemotype("1");
                                        videoPartList.setDemotype("1");
                                    }
                                    video.setPointid(videoObj.optString("pointid"));
                                    // 视频播放顺序
                                    video.setVideoOrder(videoObj
                                            .optString("videoOrder"));
                                    video.setZipVideoUrl(videoObj
                                            .optString("videozipurl"));
                                    video.setZipVideoHDUrl(videoObj
                                            .optString("videoHDzipurl"));
                                    // This chapterid from the video object is overwritten further
                                    // down by the parent chapter's id, so the chapter's value is
                                    // the one kept.
                                    video.setChapterID(videoObj
                                            .optString("chapterid"));
                                    video.setAudioUrl(videoObj
                                            .optString("audiourl"));
                                    video.setVideoUrl(videoObj
                                            .optString("videourl"));
                                    video.setModTime(videoObj
                                            .optString("modTime"));
                                    video.setTitle(videoObj.optString("title"));
                                    video.setZipAudioUrl(videoObj
                                            .optString("audiozipurl"));
                                    video.setVideoID(videoObj
                                            .optString("NodeID"));
                                    video.setVideoHDUrl(videoObj
                                            .optString("videoHDurl"));
                                    // Failures while setting these four replay fields are logged
                                    // and skipped, so the video is still completed and saved.
                                    try {
                                        // 转播 回播类型
                                        video.setBackType(videoObj
                                                .optString("BackType"));
                                        video.setLiveDownUrl(videoObj
                                                .optString("liveDownUrl"));
                                        video.setRoomNum(videoObj
                                                .optString("roomNum"));
                                        video.setvID(videoObj.optString("vID"));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    video.setLength(TimeUtil.parseClock(videoObj
                                            .optString("length")));

                                    video.setVideoType(videoObj.optString("videotype"));
                                    // 外键ID
                                    video.setChapterID(videoPartList.getPartID());
                                    // 存入课程ID

                                    video.setCwID(cwareID);

                                    // The video is added to the in-memory list and then saved
                                    // right away, so an exception on a later video leaves the
                                    // earlier ones stored.
                                    videoList.add(video);
                                    //   列表保存
                                    if (SessionFacade.isFirstLaunch()) {
                                        // On first launch the video is saved to VideoDao;
                                        // otherwise it goes to FreeVideoLookup under "0", the same
                                        // key the delete calls used.
                                        VideoDao.saveVideo(video);
                                    } else {
                                        FreeVideoLookup.saveVideo(video, "0");
                                    }
                                }
                                videoPartList.setVideoList(videoList);
                            }
                            // The unchecked cast holds only when S is VideoPart or a supertype of
                            // it; otherwise the mismatch surfaces where the caller reads the list.
                            chapterList.add((S) videoPartList);
                            // 数据库保存
                            if (SessionFacade.isFirstLaunch()) {
                                VideoDao.saveChapter(videoPartList, "0");//保存顶点
                            } else {
                                FreeVideoLookup.saveChapter(videoPartList, "0");//保存顶点
                            }


                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return chapterList;
        }
        return chapterList;
    }

}
