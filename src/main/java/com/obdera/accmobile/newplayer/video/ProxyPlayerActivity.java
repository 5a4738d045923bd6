/*
 * Free-player screen that supplies the proxy player layout and, after the base init, turns off
 * rotation on the player view when that view is bound.
 */
package com.obdera.accmobile.newplayer.video;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newplayer.video.free.BaseFreePlayerActivity;

/**
 * 视频代理页面
 **/
public class ProxyPlayerActivity extends BaseFreePlayerActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_proxy_player_layout;
    }

    @Override
    protected void init() {
        super.init();
        if (mVideoPlayerView != null) {
            mVideoPlayerView.setBanRotate(true);
        }
    }
}
