/*
 * Click handler for the search field of AddFollowActivity: after reporting the click to
 * EventTracker, it makes the field's text cursor visible and calls setLeft(true) on that same
 * field.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class EditCursorClickListener implements View.OnClickListener {
    final AddFollowActivity activity;

    EditCursorClickListener(AddFollowActivity addFollowActivity) {
        this.activity = addFollowActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.searchEditText.setCursorVisible(true);
        activity.searchEditText.setLeft(true);
    }
}
