/*
 * Follow-button handler for ExpertListAdapter. It reads the tapped row's position from the view's
 * tag into ExpertListAdapter.selectedPosition and creates the adapter's AttentionManager if
 * needed. An already-followed topic in a list whose listType is 1 goes through the unfollow
 * confirmation dialog; every other case calls sendFocusRequest directly.
 */
package question.mine.adapter;

import android.view.View;

import com.telnofen.questionlibray.common.helper.AttentionManager;

/**
 * 专业领域关注请求
 */
class TopicFocusClickListener implements View.OnClickListener {

    final ExpertListAdapter adapter;

    TopicFocusClickListener(ExpertListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // This must come before either branch below, since both the dialog path and
        // sendFocusRequest read selectedPosition.
        ExpertListAdapter.selectedPosition = (int) view.getTag();
        if (adapter.focusRequest == null) {
            adapter.focusRequest = new AttentionManager();
        }
        //关注该专业
        boolean isFocus = adapter.items.get(ExpertListAdapter.selectedPosition).getIsAttention() == 1;
        // isFocus is true when the item's flag is currently 1, so only unfollow taps can open the
        // dialog.
        if (adapter.listType == 1 && isFocus) {
            adapter.showUnfocusDialog(isFocus);
        } else {
            adapter.sendFocusRequest(isFocus);
        }
    }
}
