/*
 * Retry from the error view shows loading, then repeats the request at the current startNum.
 */
package app.question.ui;

import android.view.View;

class WaitAnswerRetryListener implements View.OnClickListener {
    final WaitAnswerFragment fragment;

    WaitAnswerRetryListener(WaitAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showLoading();
        fragment.loadWaitList();
    }
}
