package com.obdera.dlbizplayer.base;

import android.widget.CompoundButton;

import briderix.support.PlayerConfig;

class ToggleSettingListener implements CompoundButton.OnCheckedChangeListener {
    /** Owning widget. */
    private final SettingWidget mWidget;

    /**
     * Constructs a listener bound to the given widget.
     *
     * @param widget the widget this listener belongs to
     */
    ToggleSettingListener(SettingWidget widget) {
        mWidget = widget;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Mirrors the switch into PlayerConfig's auto-change flag; this listener changes no views.
        PlayerConfig.getInstance().setAutoChange(isChecked);
    }
}
