package com.obdera.dlbizplayer.base;

import android.view.View;
import android.widget.CompoundButton;

import app.resource.ViewIds;
import briderix.support.PlayerConfig;

class UrlTypeToggleListener implements CompoundButton.OnCheckedChangeListener {
    /** Owning widget. */
    private final SettingWidget mWidget;

    /**
     * Constructs a listener bound to the given widget.
     *
     * @param widget the widget this listener belongs to
     */
    UrlTypeToggleListener(SettingWidget widget) {
        mWidget = widget;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The config is written first and then read back, so the row's visibility follows the
        // stored value.
        PlayerConfig.getInstance().setUrlTypeCheck(isChecked);
        if (PlayerConfig.getInstance().isUrlTypeCheck()) {
            mWidget.findViewById(ViewIds.rl_url_type).setVisibility(View.VISIBLE);
            // The url-type radios are initialised only when the row becomes visible.
            mWidget.initUrlType();
        } else {
            mWidget.findViewById(ViewIds.rl_url_type).setVisibility(View.GONE);
        }
    }
}
