/*
 * Runnable that writes an item's title into the helper's title view and passes the item's duration
 * to setDuration.
 */
package com.obdera.briderix.base;

import android.text.TextUtils;
import android.widget.TextView;

import com.obdera.briderix.base.audio.AudioServiceManager;
import com.obdera.briderix.domain.PlayerItem;

class TitleUpdateRunnable implements Runnable {
    final BaseAudioPlayerViewHelp helper;
    final PlayerItem item;

    TitleUpdateRunnable(BaseAudioPlayerViewHelp baseaudioplayerviewhelp, PlayerItem playeritem) {
        helper = baseaudioplayerviewhelp;
        item = playeritem;
    }

    @Override
    public void run() {
        // Nothing happens when the item or the title view is null. A null or empty title is shown
        // as an empty string.
        if (AudioServiceManager.getInstance() != null && item != null && helper.titleView != null) {
            String s = item.getTitle();
            TextView textview = helper.titleView;
            if (TextUtils.isEmpty(s)) {
                s = "";
            }
            textview.setText(s);
            helper.setDuration(item.getDuration());
        }
    }
}
