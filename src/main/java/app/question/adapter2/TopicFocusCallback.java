/*
 * Completes a follow or unfollow request started by TopicListAdapter.onClick. On success it hides
 * the loading dialog, flips the tapped topic's attention flag between "1" and "0", stores the
 * attention count from the result and redraws that row. On failure it only hides the dialog.
 */
package app.question.adapter2;

import com.telnofen.questionlibray.common.helper.AttentionManager;
import com.telnofen.questionlibray.topic.entity.FocusTopicBean;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

class TopicFocusCallback implements AttentionManager.FocusTopicListener{
    final TopicListAdapter owner;

    TopicFocusCallback(TopicListAdapter a) {
        owner = a;
    }

    @Override
    public void onSuccess(FocusTopicBean bean) {
        owner.loadingDialog.hideLoading();
        // The row is found through the static clickedIndex, so it is whichever topic was tapped
        // last.
        if ("1".equals(owner.topics.get(TopicListAdapter.clickedIndex).getIsAttention())) {
            owner.topics.get(TopicListAdapter.clickedIndex).setIsAttention("0");
        } else {
            owner.topics.get(TopicListAdapter.clickedIndex).setIsAttention("1");
        }
        owner.topics.get(TopicListAdapter.clickedIndex).setAttentionCount(String.valueOf(bean.getAttentionCount()));
        owner.notifyItemChanged(TopicListAdapter.clickedIndex);
    }
    @Override
    public void onFailure() {
        owner.loadingDialog.hideLoading();
    }
}
