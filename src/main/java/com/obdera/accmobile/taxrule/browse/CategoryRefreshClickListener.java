/*
 * Retry handler for TaxCategoryFragment's error view: logs the click with EventTracker and calls
 * requestCategories to load the categories again.
 */
package com.obdera.accmobile.taxrule.browse;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CategoryRefreshClickListener implements View.OnClickListener {
    final TaxCategoryFragment fragment;

    CategoryRefreshClickListener(TaxCategoryFragment taxCategoryFragment) {
        this.fragment = taxCategoryFragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        fragment.requestCategories();
    }
}
