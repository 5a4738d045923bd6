/*
 * Close handler for the feedback screen. It logs the click, hides the soft keyboard if it is
 * showing, then finishes the activity.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FeedBackCloseListener implements View.OnClickListener {
    final FeedBackFixActivity activity;
    FeedBackCloseListener(FeedBackFixActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view has a
        // window token, because hideSoftInputFromWindow needs that token. Otherwise the activity
        // just finishes.
        if (inputMethodManager.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        activity.finish();
    }
}
