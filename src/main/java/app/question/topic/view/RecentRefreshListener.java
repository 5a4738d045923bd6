/*
 * Pull-to-refresh handler: resets startNum to 0 so the next response replaces the recent-question
 * list, then reloads.
 */
package app.question.topic.view;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class RecentRefreshListener implements OnRefreshListener {
    final RecentQuestionFragment fragment;

    RecentRefreshListener(RecentQuestionFragment recentQuestionFragment) {
        this.fragment = recentQuestionFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.startNum = 0;
        this.fragment.loadData();
    }
}
