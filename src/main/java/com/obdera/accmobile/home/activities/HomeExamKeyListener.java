/*
 * Lets the back key close the exam screen's subject popup. On a back key press while that popup is
 * showing, it asks the activity to dismiss the popup.
 */
package com.obdera.accmobile.home.activities;

import android.view.KeyEvent;
import android.view.View;

class HomeExamKeyListener implements View.OnKeyListener {
    final HomeExamActivity homeExamActivity;

    HomeExamKeyListener(HomeExamActivity homeExamActivity) {
        this.homeExamActivity = homeExamActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (homeExamActivity.subjectPopup != null && homeExamActivity.subjectPopup.isShowing()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the key-down action dismisses, so one press triggers the dismissal once
                // rather than again on key-up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    homeExamActivity.dismissSubjectPopup();
                }
            }
        }
        // Returning false leaves the event unconsumed, so normal back handling still runs after
        // the dismissal.
        return false;
    }
}
