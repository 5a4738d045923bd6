/*
 * Completes a recent-question page request on RecentQuestionFragment: it ends the loading state,
 * then passes the response to the fragment's parser only if it succeeded.
 */
package app.question.topic.view;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.telnofen.questionlibray.topic.entity.TopicQuestionBean;

class RecentDataCallback implements DataCallback<TopicQuestionBean> {
    final RecentQuestionFragment fragment;

    RecentDataCallback(RecentQuestionFragment recentQuestionFragment) {
        this.fragment = recentQuestionFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse<TopicQuestionBean> buildResponse) {
        this.fragment.resetLoadState();
        // A first-page result replaces the list, so the old rows are cleared before any new ones
        // are appended.
        if (this.fragment.startNum == 0) {
            this.fragment.questionList.clear();
            this.fragment.questionAdapter.notifyDataSetChanged();
        }
        if (!this.fragment.isResponseFailed(buildResponse)) {
            this.fragment.handleResponse(buildResponse);
        }
    }
}
