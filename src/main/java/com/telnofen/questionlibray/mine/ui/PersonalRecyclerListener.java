package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Forwards recycler scroll and header clicks to the activity; the other callbacks are left empty.
 */
class PersonalRecyclerListener implements LRecyclerView.b_2 {
    private final PersonalActivity activity;

    PersonalRecyclerListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int pos, int full) {
        // only the second value is used
        activity.handleScroll(full);
    }

    @Override
    public void a(int viewType) {
        // The header view type decides which header action the activity performs.
        activity.handleHeaderViewClicked(viewType);
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }
}
