package com.obdera.accmobile.newplayer.video.free;

/**
 * 视频VIew层接口
 */
public interface FreePlayerView {

}
