/*
 * Receives the choice from the share bottom dialog. A chosen item's type selects the share channel
 * for the prepared message, passed along with the adapter's context and share listener, and a
 * TaskProvider is created for the fxyy task.
 */
package com.obdera.accmobile.adapter4;

import android.app.Activity;

import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.analytics.ShareHelper2;
import com.obdera.accmobile.core.net.provider.TaskProvider;
import com.obdera.accmobile.home.entity.BottomDialogItemBean;
import com.obdera.accmobile.home.widget.dialog.BottomDialog;
import com.obdera.accmobile.home.widget.dialog.OnItemSelectListener;

/**
 * 分享Dialog的回调
 */
class ShareDialogListener implements OnItemSelectListener {
    final RecommendAdapter owner;
    final ShareMessage message;
    final BottomDialog dialog;

    ShareDialogListener(RecommendAdapter owner, ShareMessage message, BottomDialog dialog) {
        this.owner = owner;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelect(BottomDialogItemBean bean) {
        if (bean != null) {
            String type = bean.getType();
            ShareHelper2.share("share_app", (Activity) owner.context, message, type, owner.shareListener);
            new TaskProvider<>("fxyy", null);
        }
        // Runs even when no item was chosen, so the dialog always closes after a callback.
        dialog.dismiss();
    }
}
