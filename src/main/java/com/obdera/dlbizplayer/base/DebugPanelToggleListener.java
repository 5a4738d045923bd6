package com.obdera.dlbizplayer.base;

import android.view.View;
import android.widget.CompoundButton;

import briderix.support.BrideRixLog;

class DebugPanelToggleListener implements CompoundButton.OnCheckedChangeListener {
    /** Owning widget. */
    private final SettingWidget mWidget;

    /**
     * Constructs a listener bound to the given widget.
     *
     * @param widget the widget this listener belongs to
     */
    DebugPanelToggleListener(SettingWidget widget) {
        mWidget = widget;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One switch drives three things together: the send-log row, BrideRix logging and console
        // output. All are on or all are off.
        if (isChecked) {
            mWidget.sendLogLayout.setVisibility(View.VISIBLE);
            BrideRixLog.setLogEnabled(true);
            BrideRixLog.setConsoleLogOpen(true);
        } else {
            mWidget.sendLogLayout.setVisibility(View.GONE);
            BrideRixLog.setLogEnabled(false);
            BrideRixLog.setConsoleLogOpen(false);
        }
    }
}
