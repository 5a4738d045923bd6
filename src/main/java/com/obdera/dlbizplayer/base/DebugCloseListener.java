/*
 * Handles the close button of the debug log panel: it clears the debug-panel flag in PlayerConfig,
 * then either lets the owner close the panel or empties the panel itself.
 */
package com.obdera.dlbizplayer.base;

import android.view.View;

import briderix.support.PlayerConfig;

@SuppressWarnings("WeakerAccess")
class DebugCloseListener implements View.OnClickListener {
    final DebugWidget widget;

    DebugCloseListener(DebugWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared first on both paths, so the panel stays off after a close even when
        // no owner listener is set.
        PlayerConfig.getInstance().setDebugWidget(false);
        if (widget.listener != null) {
            widget.listener.onClose();
        } else {
            // With no owner listener the panel stays attached but loses all its child views, the
            // log text included.
            widget.removeAllViews();
        }
    }
}
