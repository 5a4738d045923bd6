/*
 * Free-player screen whose only change from its base class is supplying the small player layout.
 */
package com.obdera.accmobile.newplayer.video;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newplayer.video.free.BaseFreePlayerActivity;

/**
 * 一个切面播放器
 **/
public class SmallPlayerActivity extends BaseFreePlayerActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_player_layout;
    }
}
