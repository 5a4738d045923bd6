/*
 * Handles the debug panel's copy button by putting the panel's whole log text on the clipboard.
 */
package com.obdera.dlbizplayer.base;

import android.view.View;

@SuppressWarnings("WeakerAccess")
class DebugCopyListener implements View.OnClickListener {
    final DebugWidget widget;

    DebugCopyListener(DebugWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        // Copies the full text, not a selection, so every entry appended so far is included.
        String logText = widget.infoView.getText().toString();
        widget.copyToClipboard(logText);
    }
}
