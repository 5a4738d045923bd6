/*
 * Callback for fullscreen changes and for switching to another item, with an audio flag.
 */
package com.obdera.briderix.base;

import com.obdera.briderix.domain.PlayerItem;

public interface PlayerActionListener {

    void onFullscreenChanged(boolean fullscreen);
    void onItemSwitched(PlayerItem playerItem, boolean switchAudio);

}
