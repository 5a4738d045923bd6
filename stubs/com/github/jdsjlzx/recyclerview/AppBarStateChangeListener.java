/* Stand-in for LRecyclerView (com.github.jdsjlzx): reports when an AppBarLayout is expanded or collapsed. */
package com.github.jdsjlzx.recyclerview;

import android.support.design.widget.AppBarLayout;

/**
 * Offset listener of an AppBarLayout that calls {@link #onStateChanged} when the bar becomes
 * fully expanded, fully collapsed, or in between.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    /** Where the bar is. */
    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state;
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
