/*
 * Handles the first option of a FormatChoiceDialog: it shows the primary icon, hides the secondary
 * one, writes the first label to the target text and stores media check 0.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;

import app.download.model.DownloadSettings;

/**
 * 选中第一项格式
 */
class FormatOptionClickListener implements View.OnClickListener {
    final FormatChoiceDialog dialog;

    FormatOptionClickListener(FormatChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        dialog.primaryIcon.setVisibility(View.VISIBLE);
        dialog.secondaryIcon.setVisibility(View.GONE);
        // The mode picks the store. Mode 1, set by PlayFormatClickListener, writes AppPreferences;
        // mode 2, set by FormatClickListener, writes DownloadSettings; any other mode only swaps
        // the icons.
        if (dialog.mode == 1) {
            dialog.targetText.setText(dialog.options[0]);
            AppPreferences.getInstance().setMediaCheck(0);
        } else if (dialog.mode == 2) {
            dialog.targetText.setText(dialog.options[0]);
            DownloadSettings.getInstance().setMediaCheck(0);
        }
    }
}
