/*
 * Applies a topic-list page response to TopicListFragment, where a full page holds 200 topics. It
 * hides the loading and error views and clears the list on the first page. It then appends a
 * non-empty successful page, or shows a network error with retry when the request failed.
 */
package app.question.topic.view;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

class TopicDataCallback implements DataCallback<TopicLibBean> {
    final TopicListFragment fragment;

    TopicDataCallback(TopicListFragment topicListFragment) {
        this.fragment = topicListFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse<TopicLibBean> buildResponse) {
        this.fragment.hideLoadingView();
        this.fragment.hideErrorView();
        // On page zero the old topics are cleared before the new ones are added; this is skipped
        // while topicList is still null.
        if (this.fragment.startNum == 0 && this.fragment.topicList != null) {
            this.fragment.topicList.clear();
            this.fragment.topicAdapter.notifyDataSetChanged();
        }
        this.fragment.recyclerView.refreshComplete(200);
        if (buildResponse.getSuccess()) {
            if (buildResponse.getData() != null && buildResponse.getData().size() != 0) {
                // startNum moves by 200 for any non-empty page. After a first page of 37 topics it
                // becomes 200, and since 37 is under 200 the footer switches to all-loaded.
                this.fragment.startNum += 200;
                if (buildResponse.getData().size() < 200) {
                    this.fragment.recyclerView.setNoMore(true);
                }
                this.fragment.recyclerView.refreshComplete(buildResponse.getData().size());
                this.fragment.topicList.addAll(buildResponse.getData());
                this.fragment.topicAdapter.notifyDataSetChanged();
                return;
            }
            // An empty load-more page ends the list; success with no data on the first page shows
            // "no data" with no retry button.
            if (this.fragment.startNum != 0) {
                this.fragment.recyclerView.setNoMore(true);
                return;
            }
            this.fragment.showErrorView(false);
            this.fragment.errorView.setErrorText("暂无数据");
            return;
        }
        this.fragment.showErrorView(true);
        this.fragment.errorView.setErrorText("网络可能开小差了");
    }
}
