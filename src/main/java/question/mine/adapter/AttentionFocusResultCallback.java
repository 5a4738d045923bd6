/*
 * Completes a follow-button request started by AttentionFocusClickListener, reaching the adapter
 * and the row's bean through that listener. On failure it only closes the loading dialog and
 * leaves the bean unchanged. On success it flips the bean's flag, tells attentionListener when
 * listType is 1, and redraws the list.
 */
package question.mine.adapter;

import com.telnofen.questionlibray.common.helper.AttentionManager;

class AttentionFocusResultCallback implements AttentionManager.AttentionListener {

    final AttentionFocusClickListener clickListener;

    AttentionFocusResultCallback(AttentionFocusClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure() {
        clickListener.adapter.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess() {
        clickListener.adapter.loadingDialog.dismiss();
        // Branches on the flag as it was before the request: 1 becomes 0 and is reported through
        // onItemDeleted; any other value becomes 1 and is reported through onItemSelected. Both
        // calls pass 2.
        if (clickListener.bean.getIsAttention() == 1) {
            clickListener.bean.setIsAttention(0);
            if (clickListener.adapter.attentionListener != null && clickListener.adapter.listType == 1) {
                clickListener.adapter.attentionListener.onItemDeleted(2);
            }
        } else {
            clickListener.bean.setIsAttention(1);
            if (clickListener.adapter.attentionListener != null && clickListener.adapter.listType == 1) {
                clickListener.adapter.attentionListener.onItemSelected(2);
            }
        }
        // Redraws every row so the button style chosen in bindItem matches the new flag.
        clickListener.adapter.notifyDataSetChanged();
    }
}
