package com.obdera.accmobile.mall.malldetails.view;

import android.support.design.widget.AppBarLayout;

/**
 * Offset listener of an AppBarLayout that also reports when the bar becomes fully expanded,
 * fully collapsed, or is in between. A subclass that overrides onOffsetChanged calls super so the
 * state keeps being followed.
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private AppBarState currentState = AppBarState.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        AppBarState state;
        if (verticalOffset == 0) {
            state = AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = AppBarState.COLLAPSED;
        } else {
            state = AppBarState.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    /** Called once each time the bar reaches a new state. */
    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);
}
