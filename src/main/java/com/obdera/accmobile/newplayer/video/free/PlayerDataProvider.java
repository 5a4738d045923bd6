/*
 * Supplies FreePlayerPresenter with player configs and playlist items. buildPlayerConfig maps a
 * play type to a PlayerConfig. getPlayerItems converts course-ware entries into PlayerItems with
 * video type and play mode 4, marked downloadable, that save to the app's storage path.
 */
package com.obdera.accmobile.newplayer.video.free;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.newplayer.base.Model;
import com.obdera.accmobile.school.entity.gson.MakeUpWare;
import com.obdera.briderix.domain.PlayerConfig;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.framework.util.StorageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频服务、播放配置 提供者
 */
public class PlayerDataProvider implements FreePlayerDataCallback, Model {


    /**
     * 构建播放配置配置
     */
    public PlayerConfig buildPlayerConfig(int playType) {
        PlayerConfig playerConfig = null;
        // Types 1 and 2 build the same config with every constructor flag false, and type 1 also
        // turns fullscreen off. Any other type returns null.
        switch (playType) {
            case 1:
                playerConfig = new PlayerConfig(false,
                        false, false, false,
                        false, false, false);
                playerConfig.setFullScreen(false);
                break;
            case 2:
                playerConfig = new PlayerConfig(false,
                        false, false, false,
                        false, false, false);
                break;
        }
        return playerConfig;
    }

    /**
     * 精讲视频播放列表
     */
    private List<PlayerItem> toPlayerItems(List<MakeUpWare.WareListEntity> wareEntities) {
        // A null or empty input yields null rather than an empty list, so callers must check the
        // result before indexing it.
        List<PlayerItem> items = wareEntities == null || wareEntities.size() <= 0 ? null : new ArrayList<PlayerItem>();
        if (items != null) {
            for (MakeUpWare.WareListEntity wareObject : wareEntities) {
                PlayerItem item = toPlayerItem(wareObject);
                // Null entries are dropped, which can shift indices. For example, input [a, null,
                // b] gives [a, b], so b moves from index 2 to index 1.
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    private PlayerItem toPlayerItem(MakeUpWare.WareListEntity wareObject) {
        if (wareObject == null) {
            return null;
        }
        // The ware URL fills the constructor argument, the video URL and the play URL. The ware
        // name fills the video name, the courseware name and the title.
        PlayerItem item = new PlayerItem(wareObject.getCwUrl());
        item.setVideoType(4);
        item.setPlayMode(4);
        item.setVideoId(wareObject.getCwID());
        item.setVideoUrl(wareObject.getCwUrl());
        item.setVideoName(wareObject.getCwName()); //视频名称
        item.setMediaType("flash_g");
        item.setCwareId(wareObject.getCwID());
        item.setCwareType("edu_course");
        item.setPlayUrl(wareObject.getCwUrl());
        item.setCwareId(wareObject.getCwID());
        item.setCwareName(wareObject.getCwName());
        item.setTitle(wareObject.getCwName());
        item.setDownloadable(true); // 设置是否可以下载
        item.setDownloadPath(StorageUtil.getSavePath(ModelApplication.getAppContext()));
        return item;
    }

    /**
     * 精讲视频播放列表
     */
    public List<PlayerItem> getPlayerItems(List<MakeUpWare.WareListEntity> wareEntities) {
        return toPlayerItems(wareEntities);
    }

}
