package com.obdera.accmobile.ebook.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Removes the cover as soon as the web view is touched.
 */
class WebTouchListener implements View.OnTouchListener{

    /**
     * A reference back to the parent activity for view manipulation.
     */
    final ReadActivity activity;

    /**
     * Package-private constructor to initialise the final field.
     *
     * @param activity The parent ReadActivity containing the views.
     */
    WebTouchListener(ReadActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false lets the web view still handle the same touch after the cover is removed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.rootLayout.removeView(activity.coverLayout);
        return false; // Normal event handling.
    }
}
