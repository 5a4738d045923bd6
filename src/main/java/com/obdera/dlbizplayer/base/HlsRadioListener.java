package com.obdera.dlbizplayer.base;

import android.widget.RadioGroup;

import app.resource.ViewIds;
import briderix.support.PlayerConfig;

class HlsRadioListener implements RadioGroup.OnCheckedChangeListener {
    /** Owning widget. */
    private final SettingWidget mWidget;

    /**
     * Constructs a listener bound to the given widget.
     *
     * @param widget the widget this listener belongs to
     */
    HlsRadioListener(SettingWidget widget) {
        mWidget = widget;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // HLS is enabled only when rb_hls is the checked id. Any other radio in the group turns it
        // off.
        PlayerConfig.getInstance().setUrlTypeHlsCheck(checkedId == ViewIds.rb_hls);
    }
}
