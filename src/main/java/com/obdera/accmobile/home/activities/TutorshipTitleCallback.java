/*
 * Reacts to a category choice from TutorshipAdapter by writing the title into titleView.
 * categoryLabel and categoryArrow show only for a non-empty title, and noCategoryView shows only
 * for an empty one.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.adapter3.TutorshipAdapter;
import com.obdera.accmobile.report.util.EmptyChecker;

class TutorshipTitleCallback implements TutorshipAdapter.OnCategorySelectListener {
    final TutorshipActivity activity;

    TutorshipTitleCallback(TutorshipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategorySelected(String title) {
        // The title is written even when empty, so titleView is cleared rather than keeping the
        // previous category.
        this.activity.titleView.setText(title);
        boolean isEmpty = EmptyChecker.isEmpty(title);
        int visibility = isEmpty ? View.GONE : View.VISIBLE;
        int noVisibility = isEmpty ? View.VISIBLE : View.GONE;
        this.activity.categoryLabel.setVisibility(visibility);
        this.activity.categoryArrow.setVisibility(visibility);
        this.activity.noCategoryView.setVisibility(noVisibility);
    }
}
