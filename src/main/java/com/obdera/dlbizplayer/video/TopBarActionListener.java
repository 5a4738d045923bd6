/*
 * Actions from BizTopControlView's buttons, handled by BizVideoPlayerView; the chapter action gets
 * the title view as an anchor.
 */
package com.obdera.dlbizplayer.video;

import android.widget.TextView;

import com.obdera.briderix.domain.PlayerItem;

public interface TopBarActionListener {
    void onEvaluate();

    void onBuy(PlayerItem item);

    void onChapterClick(TextView titleView);

    void onShare(PlayerItem item);
}
