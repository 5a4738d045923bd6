/*
 * Sets up playback for the free video page. play builds one PlayerItem from a URL and adjusts it
 * and the view for the play type. It then hands the item, with a config from the model, to the
 * shared BizVideoPlayerManager and registers this presenter as that manager's listener.
 * playPlaylist later gives the manager a converted ware list and a start item. The model comes
 * from createModel, and onShare is the only player callback that acts.
 */
package com.obdera.accmobile.newplayer.video.free;

import android.app.Activity;
import android.content.Intent;

import com.obdera.accmobile.analytics.ShareHelper;
import com.obdera.accmobile.newplayer.base.BasePresenter;
import com.obdera.accmobile.school.entity.gson.MakeUpWare;
import com.obdera.dlbizplayer.video.BizPlayerListener;
import com.obdera.dlbizplayer.video.BizVideoPlayerManager;
import com.obdera.briderix.base.video.VideoPlayerView;
import com.obdera.briderix.domain.PlayerItem;

import java.util.List;

/**
 * 视频播放页面P层
 */
public class FreePlayerPresenter extends BasePresenter<FreePlayerContract, PlayerDataProvider> implements FreePlayerView, BizPlayerListener {


    /**
     * 禁止横竖屏切换
     */
    private void lockRotation(VideoPlayerView videoPlayerView) {
        if (videoPlayerView != null) {
            videoPlayerView.setBanRotate(true);
        }
    }

    /**
     * Play type 1 locks rotation and forces video type and play mode 4, the same values
     * PlayerDataProvider gives playlist items. Type 2 only locks rotation, and any other type
     * changes nothing.
     */
    private void applyPlayType(VideoPlayerView videoPlayerView, int playType, PlayerItem item) {
        switch (playType) {
            case 1:
                // 禁止横竖屏切换
                lockRotation(videoPlayerView);
                item.setVideoType(4);
                item.setPlayMode(4);
                break;
            case 2:
                // 禁止横竖屏切换
                lockRotation(videoPlayerView);
                break;
        }

    }

    /**
     * 播放单个视频
     */
    public void play(VideoPlayerView videoPlayerView, String url, String title, int handout, int playType) {
        PlayerItem item = new PlayerItem(url);
        item.setTitle(title);//视频名称
        item.setHandout(handout);

        applyPlayType(videoPlayerView, playType, item);
        // For a play type other than 1 or 2, buildPlayerConfig returns null, and that null is what
        // gets passed here.
        BizVideoPlayerManager.getInstance().setupPlayer(videoPlayerView, item, model.buildPlayerConfig(playType));
        BizVideoPlayerManager.getInstance().setBizPlayerListener(this);
    }

    /**
     * 播放播放列表
     */
    public void playPlaylist(VideoPlayerView lastVideoView, List<MakeUpWare.WareListEntity> wareEntities, int wareId) {
        // Nothing happens until the manager already holds a player view, so play must have run
        // first.
        if (BizVideoPlayerManager.getInstance().getPlayerView() != null && model != null) {
            List<PlayerItem> playItems = model.getPlayerItems(wareEntities);
            // wareId is used directly as an index into the converted list. For example, wareId 2
            // starts at the third entry that survived conversion.
            int toPlayIndex = wareId;
            BizVideoPlayerManager.getInstance().setPlayList(playItems, playItems.get(toPlayIndex));
        }
    }


    @Override
    public void createModel() {
        model = new PlayerDataProvider();
    }

    @Override
    public void onVideoChanged(String id) {

    }

    @Override
    public void onPlayStart(PlayerItem videoWare) {

    }

    @Override
    public void onPlayPause(PlayerItem item) {

    }

    @Override
    public void onPlayComplete(PlayerItem item) {

    }

    /**
     * 分享
     */
    @Override
    public void onShare(PlayerItem item) {
        // The share fields come from the launching intent's extras. The context must be an
        // Activity for the cast below, and a missing context or intent skips sharing.
        if (context == null) {
            return;
        }
        Intent intent = ((Activity) context).getIntent();
        if (intent == null) {
            return;
        }
        String courseId = intent.getStringExtra("disID");
        String wareID = intent.getStringExtra("shareID");
        String desc = intent.getStringExtra("title");
        String imgUrl = intent.getStringExtra("sharePic");
        ShareHelper.shareHotVideo(context, courseId, wareID, desc, imgUrl);
    }


    @Override
    public void onDownload(PlayerItem videoWare) {

    }

}
