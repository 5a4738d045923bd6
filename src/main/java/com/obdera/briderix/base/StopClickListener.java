/*
 * Click handler that dismisses the dialog, then calls pauseCurrent on the shared
 * AudioServiceManager, then stopPlayback on the helper, in that order.
 */
package com.obdera.briderix.base;

import android.view.View;

import com.obdera.briderix.base.audio.AudioServiceManager;

class StopClickListener implements android.view.View.OnClickListener {
    final BaseAudioPlayerViewHelp helper;

    StopClickListener(BaseAudioPlayerViewHelp baseaudioplayerviewhelp) {
        helper = baseaudioplayerviewhelp;
    }

    @Override
    public void onClick(View view) {
        helper.dialog.dismiss();
        AudioServiceManager.getInstance().pauseCurrent();
        helper.stopPlayback();
    }
}
