/*
 * Process-wide holder for cached player items and video parts. It stores and returns the very list
 * references it is given, so changes one caller makes to a list are seen by every other reader.
 * The holder-class idiom creates the single instance the first time getInstance runs, with no
 * explicit locking.
 */
package com.obdera.accmobile.newplayer.video;

import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.briderix.domain.PlayerItem;

import java.util.List;

/**
 * 视频播放的数据中心
 */

public class VideoDataManager implements CourseWareMarker2 {

    /**
     * Private, so getInstance is the only way to reach the instance.
     */
    private VideoDataManager() {
    }

    private static final class InstanceHolder {
        private static final VideoDataManager instance = new VideoDataManager();
    }

    public static VideoDataManager getInstance() {
        return InstanceHolder.instance;
    }

    /*缓存视频的列表*/
    private List<PlayerItem> playerItems;
    /**
     * Null until setVideoParts is called; getVideoParts returns null before that.
     */
    private List<VideoPart> videoParts;

    public void setPlayerItems(List<PlayerItem> playerItems) {
        this.playerItems = playerItems;
    }

    public List<PlayerItem> getPlayerItems() {
        return playerItems;
    }

    public void setVideoParts(List<VideoPart> parts) {
        this.videoParts = parts;
    }

    public List<VideoPart> getVideoParts() {
        return videoParts;
    }
}
