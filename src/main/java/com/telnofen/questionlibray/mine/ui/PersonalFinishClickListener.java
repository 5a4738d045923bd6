/*
 * Closes the profile screen when the attached view is tapped, by calling finish directly rather
 * than going through onBackPressed.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

class PersonalFinishClickListener implements View.OnClickListener {
    private final PersonalActivity activity;

    PersonalFinishClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
