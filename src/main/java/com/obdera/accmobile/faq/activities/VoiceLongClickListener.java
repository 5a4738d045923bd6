/*
 * A long press on the voice button hides the keyboard, starts recording and stores the recorder's
 * path on askInfo. Returning true consumes the long click, so no normal click follows.
 */
package com.obdera.accmobile.faq.activities;

import android.view.View;

class VoiceLongClickListener implements View.OnLongClickListener {
    final FaqAskActivity activity;

    VoiceLongClickListener(final FaqAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(final View v) {
        this.activity.hideKeyboard();
        this.activity.armController.startRecord();
        this.activity.askInfo.setArmPath(this.activity.armController.getRecordPath());
        return true;
    }
}
