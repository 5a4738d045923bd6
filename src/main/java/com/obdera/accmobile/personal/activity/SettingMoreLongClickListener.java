/*
 * A long press opens SettingDebugActivity. Returning false leaves the long press unconsumed, so
 * the view may still deliver a normal click on release.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

class SettingMoreLongClickListener implements View.OnLongClickListener {
    final SettingMoreActivity activity;
    SettingMoreLongClickListener(SettingMoreActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onLongClick(View v) {
        activity.startTargetActivity(SettingDebugActivity.class);
        return false;
    }
}
