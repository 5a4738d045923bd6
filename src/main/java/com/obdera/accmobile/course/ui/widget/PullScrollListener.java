/*
 * Copies each app bar state that AppBarStateChangeListener reports into the PullScrollView's
 * appBarState field, so the field always holds the most recently reported state.
 */
package com.obdera.accmobile.course.ui.widget;

import android.support.design.widget.AppBarLayout;

import com.github.jdsjlzx.recyclerview.AppBarStateChangeListener;

class PullScrollListener extends AppBarStateChangeListener {
    final PullScrollView scrollView;

    PullScrollListener(PullScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        this.scrollView.appBarState = state;
    }
}
