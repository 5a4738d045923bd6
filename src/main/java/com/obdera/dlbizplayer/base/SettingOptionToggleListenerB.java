package com.obdera.dlbizplayer.base;

import android.widget.CompoundButton;

import briderix.support.PlayerConfig;

class SettingOptionToggleListenerB implements CompoundButton.OnCheckedChangeListener {
    /** Owning widget. */
    private final SettingWidget mWidget;

    /**
     * Constructs a listener bound to the given widget.
     *
     * @param widget the widget this listener belongs to
     */
    SettingOptionToggleListenerB(SettingWidget widget) {
        mWidget = widget;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Mirrors the switch into PlayerConfig's debug-widget flag; this listener changes no
        // views.
        PlayerConfig.getInstance().setDebugWidget(isChecked);
    }
}
