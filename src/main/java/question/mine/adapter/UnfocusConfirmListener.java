/*
 * Confirm handler for the unfollow dialog. It cancels the dialog first, then calls
 * sendFocusRequest with the isAttention value captured when the dialog was built, so the loading
 * dialog appears only after the confirmation is gone.
 */
package question.mine.adapter;

import android.view.View;

import com.telnofen.questionlibray.common.widget.ExitDialog;

class UnfocusConfirmListener implements View.OnClickListener {

    final ExpertListAdapter adapter;
    final ExitDialog dialog;
    final boolean isAttention;

    UnfocusConfirmListener(ExpertListAdapter adapter, ExitDialog dialog, boolean isAttention) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.isAttention = isAttention;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        adapter.sendFocusRequest(isAttention);
    }
}
