/*
 * Calls the profile activity's loadPersonalInfo when the retry view is tapped, the same action
 * PersonalReloadClickListener performs.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

class PersonalRetryClickListener implements View.OnClickListener {
    private final PersonalActivity activity;

    PersonalRetryClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPersonalInfo();
    }
}
