/*
 * Completes a topic follow request for ExpertListAdapter, working on the item at the static
 * selectedPosition. On success it closes the loading dialog, flips that item's isAttention flag
 * and notifies attentionListener with argument 1 when listType is 1. It then copies the follower
 * count returned in the response and redraws the list. On failure it only closes the dialog.
 */
package question.mine.adapter;

import com.telnofen.questionlibray.common.helper.AttentionManager;
import com.telnofen.questionlibray.topic.entity.FocusTopicBean;

class TopicFocusResultCallback implements AttentionManager.FocusTopicListener {

    final ExpertListAdapter adapter;

    TopicFocusResultCallback(ExpertListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(FocusTopicBean bean) {
        adapter.loadingDialog.dismiss();
        // The flag read here is the one before the request, so a followed topic is reported
        // through onItemDeleted and any other through onItemSelected.
        if (adapter.items.get(ExpertListAdapter.selectedPosition).getIsAttention() == 1) {
            adapter.items.get(ExpertListAdapter.selectedPosition).setIsAttention(0);
            if (adapter.attentionListener != null && adapter.listType == 1) {
                adapter.attentionListener.onItemDeleted(1);
            }
        } else {
            adapter.items.get(ExpertListAdapter.selectedPosition).setIsAttention(1);
            if (adapter.attentionListener != null && adapter.listType == 1) {
                adapter.attentionListener.onItemSelected(1);
            }
        }
        // The count is taken from the response rather than adjusted locally; for example, 12
        // followers become 13 only if the response reports 13.
        adapter.items.get(ExpertListAdapter.selectedPosition).setAttentionCount(bean.getAttentionCount());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        adapter.loadingDialog.dismiss();
    }
}
