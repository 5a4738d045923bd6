/*
 * Handles the response for the wait-answer list. It always ends the refresh first, then calls
 * handleWaitResult only if isResponseFailed did not already show the error state.
 */
package app.question.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.telnofen.questionlibray.phone.entity.WaitAnswerBean;

class WaitAnswerDataCallback implements DataCallback<WaitAnswerBean> {
    final WaitAnswerFragment fragment;

    WaitAnswerDataCallback(WaitAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse<WaitAnswerBean> response) {
        fragment.finishRefresh();
        if (!fragment.isResponseFailed(response)) {
            fragment.handleWaitResult(response);
        }
    }
}
