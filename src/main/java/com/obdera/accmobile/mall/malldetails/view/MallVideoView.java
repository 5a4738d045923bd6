/*
 * Video player view that keeps all of VideoPlayerView's behaviour; its three constructors pass
 * straight to the superclass, and it changes only the layout resource.
 */
package com.obdera.accmobile.mall.malldetails.view;

import android.content.Context;
import android.util.AttributeSet;

import com.obdera.accmobile.R;
import com.obdera.briderix.base.video.VideoPlayerView;

public class MallVideoView extends VideoPlayerView {


    public MallVideoView(Context context) {
        super(context);
    }

    public MallVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns mall_video_view as this player's layout id, so changes to the look of the mall
     * player go through that resource.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.mall_video_view;
    }
}
