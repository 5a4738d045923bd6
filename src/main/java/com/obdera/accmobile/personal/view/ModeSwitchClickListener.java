/*
 * Listener for the second option of FormatChoiceDialog. It shows the second tick, copies the
 * second option text into the target TextView and stores 1 as the choice in the store the mode
 * names. The icons change for any mode, but the text and the store change only for modes 1 and 2,
 * the same two stores updateIcons reads.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import app.download.model.DownloadSettings;

class ModeSwitchClickListener implements android.view.View.OnClickListener {
    final FormatChoiceDialog dialog;

    ModeSwitchClickListener(FormatChoiceDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        EventTracker.onClick(view);
        dialog.primaryIcon.setVisibility(View.GONE);
        dialog.secondaryIcon.setVisibility(View.VISIBLE);
        if (dialog.mode == 1) {
            // Needs options with at least two entries and a non-null targetText, both set through
            // setOptions.
            dialog.targetText.setText(dialog.options[1]);
            AppPreferences.getInstance().setMediaCheck(1);
        } else
        if (dialog.mode == 2) {
            dialog.targetText.setText(dialog.options[1]);
            DownloadSettings.getInstance().setMediaCheck(1);
        }
    }
}
