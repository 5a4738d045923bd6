/*
 * Click handler that dismisses the helper's dialog only when one exists, printing any exception
 * from the dismissal instead of throwing it.
 */
package com.obdera.briderix.base;

import android.view.View;

class ControllerClickListener implements android.view.View.OnClickListener {
    final BaseAudioPlayerViewHelp helper;

    ControllerClickListener(BaseAudioPlayerViewHelp baseaudioplayerviewhelp) {
        helper = baseaudioplayerviewhelp;
    }

    @Override
    public void onClick(View view) {
        try {
            if (helper.dialog != null)
                helper.dialog.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
