/*
 * Screen side of the edu player, receiving the checkpoint helper, the control delay and refresh
 * requests from the presenter.
 */
package com.obdera.accmobile.edu.player.view.contract;

import com.obdera.accmobile.player.checkpoint.CheckPointHelper;
import com.obdera.accmobile.newplayer.base.BaseView;

public interface EduPlayerView extends BaseView {

    void setPlayerModel(CheckPointHelper helper);

    void setControlDelay(int controlDelay);
    
    void refresh();
}
