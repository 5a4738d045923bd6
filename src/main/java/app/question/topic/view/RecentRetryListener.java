/*
 * Retry button handler for the recent-question error view: it shows the loading view again and
 * repeats the request at the current startNum.
 */
package app.question.topic.view;

import android.view.View;

class RecentRetryListener implements View.OnClickListener {
    final RecentQuestionFragment fragment;

    RecentRetryListener(RecentQuestionFragment recentQuestionFragment) {
        this.fragment = recentQuestionFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showLoadingView();
        this.fragment.loadData();
    }
}
