/*
 * Click handler that dismisses the helper's dialog when one is set and then calls playNextItem on
 * the shared AudioServiceManager. Any Exception from either step is printed instead of thrown.
 */
package com.obdera.briderix.base;

import android.view.View;

import com.obdera.briderix.base.audio.AudioServiceManager;

class AudioStopClickListener implements View.OnClickListener {
    final BaseAudioPlayerViewHelp helper;

    AudioStopClickListener(BaseAudioPlayerViewHelp baseaudioplayerviewhelp) {
        helper = baseaudioplayerviewhelp;
    }

    @Override
    public void onClick(View view) {
        try {
            if (helper.dialog != null)
                helper.dialog.dismiss();
            AudioServiceManager.getInstance().playNextItem();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
