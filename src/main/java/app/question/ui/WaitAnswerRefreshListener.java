/*
 * Resets startNum to 0 before reloading, so the first page that comes back replaces the old rows.
 */
package app.question.ui;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class WaitAnswerRefreshListener implements OnRefreshListener {
    final WaitAnswerFragment fragment;

    WaitAnswerRefreshListener(WaitAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.startNum = 0;
        fragment.loadWaitList();
    }
}
