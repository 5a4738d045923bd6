/*
 * Click handler that dismisses the helper's dialog without a null check, so the dialog must exist
 * before a click arrives.
 */
package com.obdera.briderix.base;

import android.view.View;

class DialogCloseClickListener implements android.view.View.OnClickListener {
    final BaseAudioPlayerViewHelp helper;

    DialogCloseClickListener(BaseAudioPlayerViewHelp baseaudioplayerviewhelp) {
        helper = baseaudioplayerviewhelp;
    }

    @Override
    public void onClick(View view) {
        helper.dialog.dismiss();
    }
}
