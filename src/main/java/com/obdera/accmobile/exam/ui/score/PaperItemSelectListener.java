/*
 * Forwards the position of a tapped point in PointErrorAdapter's list unchanged to
 * ErrorPointsFragment.startQuestionFromPoint.
 */
package com.obdera.accmobile.exam.ui.score;

import com.obdera.accmobile.exam.adapter.PointErrorAdapter;

class PaperItemSelectListener implements PointErrorAdapter.OnPointClickListener {
    final ErrorPointsFragment fragment;

    PaperItemSelectListener(ErrorPointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPointClick(int position) {
        fragment.startQuestionFromPoint(position);
    }
}
