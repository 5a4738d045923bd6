/*
 * Receives the result of a follow or unfollow request started by AttentionClickListener, and
 * reaches the SearchResultAdapter through that listener's owner. On success it hides the loading
 * dialog, flips the adapter's selectedExpert between followed (1) and not followed (0), and
 * redraws the list. On failure it only hides the dialog.
 */
package app.question.adapter;

import com.telnofen.questionlibray.common.helper.AttentionManager;

class AttentionCallback implements AttentionManager.AttentionListener {
    final AttentionClickListener owner;
    AttentionCallback(AttentionClickListener onClickListener) {
        owner=onClickListener;
    }

    @Override
    public void onSuccess() {
        owner.owner.loadingDialog.hideLoading();
        // Any value other than 1 counts as not followed and becomes 1.
        if (owner.owner.selectedExpert.getIsAttention() == 1) {
            owner.owner.selectedExpert.setIsAttention(0);
        } else {
            owner.owner.selectedExpert.setIsAttention(1);
        }
        owner.owner.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        owner.owner.loadingDialog.hideLoading();
    }
}
