/*
 * Holds, for the whole process, the course ware, subject id, current video and built player items
 * for the audio screen. setCware must come before loadData, because the VideoListCallback that
 * loadData creates reads cware when the course videos finish loading, then fills currentVideo and
 * playerItems.
 */
package com.obdera.accmobile.newplayer.audio;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.player.CompletionCallback;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.briderix.domain.PlayerItem;

import java.util.List;

/**
 * 功能：音频数据中心
 * */
public class AudioPlaySession implements AudioModel {

    private AudioPlaySession() {
    }

    public static AudioPlaySession getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder-class idiom: the instance is created on the first getInstance call, and JVM class
     * initialization creates it exactly once even with concurrent callers.
     */
    private static final class InstanceHolder {
        private static final AudioPlaySession instance = new AudioPlaySession();
    }

    public Cware cware;
    public String subjectId;
    public Video currentVideo;
    public List<PlayerItem> playerItems;

    public void setCware(Cware cware, String subjectId) {
        this.cware = cware;
        this.subjectId = subjectId;
    }

    public void loadData(AudioPlayerPresenter.DataBackListener pDataBackListener) {
        CompletionCallback callback = new VideoListCallback(this, pDataBackListener);
        CoursePlayerController.getInstance().loadCourseVideos(callback);
    }
}
