/*
 * Finds which chapter holds a video by scanning each VideoPart's list in order. It returns the
 * index of the first part that contains a Video whose ID equals videoID.
 */
package com.obdera.accmobile.playertask;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;

import java.util.List;

public class VideoIndexFinder {

    /**
     * 获取视频所在章节的index，从0开始，未找到时返回0
     *
     * @param videoParts 章节
     * @param videoID    视频ID
     */
    public static int findVideoPartIndex(List<VideoPart> videoParts, String videoID) {
        if (videoParts != null && videoParts.size() > 0) {
            for (int i = 0; i < videoParts.size(); i++) {
                VideoPart videoPart = videoParts.get(i);
                List<Video> videoList = videoPart.getVideoList();
                if (videoList != null && videoList.size() > 0) {
                    for (int j = 0; j < videoList.size(); j++) {
                        Video video = videoList.get(j);
                        // videoID is the receiver of equals, while null videos are skipped. For
                        // example, parts [[a,b],[c]] with id c give 1, and id z falls through to
                        // 0.
                        if (video != null && videoID.equals(video.getVideoID())) {
                            return i;
                        }
                    }
                }
            }
        }
        return 0;
    }

}
