/*
 * Reacts to a choice in a bottom share dialog by sharing the stored ShareMessage through
 * ShareHelper2 with the chosen item's type, then dismissing the dialog.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.os.Build;

import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.analytics.ShareHelper2;
import com.obdera.accmobile.home.entity.BottomDialogItemBean;
import com.obdera.accmobile.home.widget.dialog.BottomDialog;
import com.obdera.accmobile.home.widget.dialog.OnItemSelectListener;

class PositiveClickListener implements OnItemSelectListener {
   final  DataFreeActivity activity;
   final  ShareMessage message;
    final BottomDialog listener;

    PositiveClickListener(DataFreeActivity activity, ShareMessage message, BottomDialog listener) {
        this.activity = activity;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void onItemSelect(BottomDialogItemBean bean) {
        if (bean != null) {
            String type = bean.getType();
            // Activity.isDestroyed exists only from API 17, so older devices skip that check and
            // always share.
            if (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed()) {
                ShareHelper2.share("share_image", activity, message, type, activity.tencentListener);
            }
        }
        // Dismissal runs on every selection, including a null bean.
        listener.dismiss();
    }
}
