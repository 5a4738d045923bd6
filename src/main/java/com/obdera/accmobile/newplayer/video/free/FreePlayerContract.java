package com.obdera.accmobile.newplayer.video.free;

import com.obdera.accmobile.newplayer.base.BaseView;

/**
 * 用于定义方法接口，实现视图层（View）与逻辑层（Presenter）之间的解耦。
 */
public interface FreePlayerContract extends BaseView {

    /** Playback failed with the player's error codes. */
    void onPlayError(int what, int extra);

    void onPlayStarted();

    void onPlayCompleted();

    void onTitleChanged(String title);
}
