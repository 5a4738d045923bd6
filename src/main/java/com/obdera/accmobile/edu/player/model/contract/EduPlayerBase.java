package com.obdera.accmobile.edu.player.model.contract;

import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.newplayer.view.impl.EduPlayerActivity;
import com.obdera.accmobile.newplayer.base.Model;
import com.obdera.accmobile.player.checkpoint.CheckPointHelper;
import com.obdera.briderix.domain.PlayerConfig;
import com.obdera.briderix.domain.PlayerItem;

import java.util.List;

/**
 * The edu player model: the courseware's videos as player items, the checkpoints of the current
 * video, the agent's control timeout and the study record.
 */
public interface EduPlayerBase extends Model {

    void setData(Cware cware, List<Video> videos, Video video, EduPlayerActivity activity);

    void switchVideo(String videoId);

    boolean checkPointReached(int currentPosition);

    PlayerConfig getPlayerConfig();

    List<PlayerItem> getPlayerItems();

    CheckPointHelper getCheckPointHelper();

    int getVideoIndex();

    int getAgentTimeout();

    int getSeekToPosition();

    void saveStudyRecord();
}
