/*
 * Retry button handler for the hot-question error view: it shows the loading view again and
 * repeats the request at the current startNum.
 */
package app.question.topic.view;

import android.view.View;

class HotRetryListener implements View.OnClickListener {
    final HotQuestionFragment fragment;

    HotRetryListener(HotQuestionFragment hotQuestionFragment) {
        this.fragment = hotQuestionFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showLoadingView();
        this.fragment.loadData();
    }
}
