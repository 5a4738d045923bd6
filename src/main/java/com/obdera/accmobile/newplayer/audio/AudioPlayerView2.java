/*
 * Adds the two prompts that canPlayOnNetwork shows to the base view contract.
 */
package com.obdera.accmobile.newplayer.audio;

import com.obdera.accmobile.newplayer.base.BaseView;

public interface AudioPlayerView2 extends BaseView {
    void showMobileDataWarning();

    void showNoNetwork();
}
