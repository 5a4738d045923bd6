/*
 * Click handler that dismisses the dialog of the given BaseAudioPlayerViewHelp; the dialog must be
 * set before any click.
 */
package com.obdera.briderix.base;

import android.view.View;

class DialogDismissClickListener implements android.view.View.OnClickListener {
    final BaseAudioPlayerViewHelp helper;

    DialogDismissClickListener(BaseAudioPlayerViewHelp baseaudioplayerviewhelp) {
        helper = baseaudioplayerviewhelp;
    }

    @Override
    public void onClick(View view) {
        helper.dialog.dismiss();
    }
}
