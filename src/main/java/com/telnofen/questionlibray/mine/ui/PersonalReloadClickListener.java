/*
 * Calls the profile activity's loadPersonalInfo when the reload view is tapped, the same action
 * PersonalRetryClickListener performs.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

class PersonalReloadClickListener implements View.OnClickListener {
    private final PersonalActivity activity;

    PersonalReloadClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPersonalInfo();
    }
}
