package com.obdera.accmobile.musicplayer.data;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.entity.Cware;

import java.util.List;

/**
 * What a player screen hands the audio service to start: the courseware, its lectures, the
 * subject, the lecture to play and where to start it (seconds).
 */
public class PlayerInitData {

    private Cware cware;
    private List<Video> videoList;
    private String subjectId;
    private Video currentVideo;
    private int startPosition;

    public Cware getCware() {
        return cware;
    }

    public void setCware(Cware cware) {
        this.cware = cware;
    }

    public List<Video> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<Video> videoList) {
        this.videoList = videoList;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public Video getCurrentVideo() {
        return currentVideo;
    }

    public void setVideo(Video video) {
        this.currentVideo = video;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}
