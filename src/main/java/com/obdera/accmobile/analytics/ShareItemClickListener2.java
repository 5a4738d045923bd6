/*
 * Handles a choice in the bottom share dialog: shares the message through ShareHelper2 with the
 * chosen type and the shared listener, then closes the dialog.
 */
package com.obdera.accmobile.analytics;

import android.app.Activity;
import android.content.Context;

import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.core.net.provider.TaskProvider;
import com.obdera.accmobile.home.entity.BottomDialogItemBean;
import com.obdera.accmobile.home.widget.dialog.BottomDialog;
import com.obdera.accmobile.home.widget.dialog.OnItemSelectListener;
import com.obdera.baseui.share.ShareListenerHolder;

class ShareItemClickListener2 implements OnItemSelectListener {

    final JsBridge owner;
    final Context context;
    final ShareMessage message;
    final BottomDialog dialog;

    ShareItemClickListener2(JsBridge owner, Context context, ShareMessage message, BottomDialog dialog) {
        this.owner = owner;
        this.context = context;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelect(BottomDialogItemBean bean) {
        if (bean != null) {
            String shareType = bean.getType();
            // The context must be an Activity because it is cast here; any other Context throws
            // ClassCastException.
            ShareHelper2.share("share_app", (Activity) context,
                    message, shareType, ShareListenerHolder.getListener());
            new TaskProvider<>("fxyy", null);
        }
        // The dialog closes even when no item bean was passed, so a null selection only dismisses
        // it.
        dialog.dismiss();
    }
}
