/*
 * Feeds scroll events to the profile title bar through updateTitleAlpha and updateTitleBarStyle;
 * the scroll-direction callbacks are left empty.
 */
package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

class PersonalRecyclerListener implements LRecyclerView.LScrollListener {
    private final PersonalActivity activity;

    PersonalRecyclerListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(int pos, int full) {
        // only the second value is used
        activity.updateTitleAlpha(full);
    }

    @Override
    public void onScrollStateChanged(int viewType) {
        activity.updateTitleBarStyle(viewType);
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrollUp() {
    }
}
