/*
 * Pull-to-refresh handler: resets startNum to 0 so the next response replaces the hot-question
 * list, then reloads.
 */
package app.question.topic.view;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class HotRefreshListener implements OnRefreshListener {
    final HotQuestionFragment fragment;

    HotRefreshListener(HotQuestionFragment hotQuestionFragment) {
        this.fragment = hotQuestionFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.startNum = 0;
        this.fragment.loadData();
    }
}
