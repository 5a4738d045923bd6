package com.obdera.accmobile.course.db;

import android.text.TextUtils;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.hlsplayer.entity.PointChapter;
import com.obdera.accmobile.hlsplayer.entity.PointVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * The knowledge points of a course by chapter, read from the stored chapters and videos: each
 * video is one point, named by its point name, or by the video's name when it has none.
 */
public class PointChapterRepository {

    private PointChapterRepository() {
    }

    /**
     * The chapters of a bought course with their points. With isDownload only downloaded videos
     * count. Never null.
     */
    public static List<PointChapter> getChapters(String cwId, boolean isDownload) {
        return toPointChapters(VideoDao.listParts(cwId, null, isDownload, 0));
    }

    /**
     * The points of one video of a chapter, from the bought course's videos, else from the free
     * videos. Never null.
     */
    public static List<PointVideo> queryPointVideos(String videoId, String chapterId, String cwId) {
        List<PointVideo> points = new ArrayList<>();
        Video video = VideoDao.getVideo(cwId, null, videoId, 0);
        if (video == null) {
            video = FreeVideoLookup.getFreeVideo(cwId, videoId);
        }
        if (video != null) {
            if (TextUtils.isEmpty(video.getChapterID())) {
                video.setChapterID(chapterId);
            }
            points.add(toPointVideo(video));
        }
        return points;
    }

    /** One chapter of points per part, in the parts' order; null parts give an empty list. */
    static List<PointChapter> toPointChapters(List<VideoPart> parts) {
        List<PointChapter> chapters = new ArrayList<>();
        if (parts == null) {
            return chapters;
        }
        for (VideoPart part : parts) {
            PointChapter chapter = new PointChapter();
            chapter.setChapterid(part.getPartID());
            chapter.setChaptertname(part.getPartName());
            chapter.setCwID(part.getCwID());
            chapter.setOrder(parseOrder(part.getOrder()));
            List<PointVideo> points = new ArrayList<>();
            if (part.getVideoList() != null) {
                for (Video video : part.getVideoList()) {
                    points.add(toPointVideo(video));
                }
            }
            chapter.setPointVideos(points);
            chapters.add(chapter);
        }
        return chapters;
    }

    private static PointVideo toPointVideo(Video video) {
        PointVideo point = new PointVideo();
        point.setChapterID(video.getChapterID());
        point.setCwID(video.getCwID());
        point.setDemoType(video.getDemotype());
        point.setInnerCwareID(video.getInnerCwareID());
        point.setPointID(video.getPointid());
        point.setPointName(TextUtils.isEmpty(video.getPointname()) ? video.getVideoName() : video.getPointname());
        point.setPointTime(video.getPointTime());
        point.setPointTimeEnd(video.getPointTimeEnd());
        point.setSmallListID(video.getSmallListID());
        point.setVideoID(video.getVideoID());
        return point;
    }

    private static int parseOrder(String order) {
        try {
            return Integer.parseInt(order.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
