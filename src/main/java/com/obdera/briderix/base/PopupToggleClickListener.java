/*
 * Click handler that dismisses the helper's dialog and closes the speed popup if it is showing. It
 * then flips speedPanelOpen and calls hideSpeedPanel after the new value is set.
 */
package com.obdera.briderix.base;

import android.view.View;
import android.widget.PopupWindow;

class PopupToggleClickListener implements android.view.View.OnClickListener {
    final BaseAudioPlayerViewHelp helper;

    PopupToggleClickListener(BaseAudioPlayerViewHelp baseaudioplayerviewhelp) {
        helper = baseaudioplayerviewhelp;
    }

    @Override
    public void onClick(View view) {
        helper.dialog.dismiss();
        PopupWindow window = helper.speedDialog;
        if (window != null && window.isShowing())
            helper.speedDialog.dismiss();
        helper.speedPanelOpen = !helper.speedPanelOpen;
        helper.hideSpeedPanel();
    }
}
