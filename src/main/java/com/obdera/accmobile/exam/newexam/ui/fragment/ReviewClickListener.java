/*
 * Click handler for the all-questions review button: it records the click, then hands control to
 * the data provider's startReview.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ReviewClickListener implements View.OnClickListener {
    final ExamResultFragment owner;

    ReviewClickListener(ExamResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.getDataProvider().startReview();
    }
}
