/*
 * Reacts to status events by dismissing the tip dialog, when one was given, and then notifying the
 * user. onStart asks the controller to show its network tip. onStop shows a "please wait" toast
 * and posts 0 under the "show_toolbar" event-bus tag.
 */
package com.obdera.accmobile.live.playback;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.dialog.TipDialog;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.live.callback.OnStatusListener;

import org.simple.eventbus.EventBus;

class DialogActionCallback implements OnStatusListener{
    final TipDialog dialog;
    final ReplayUtil controller;

    DialogActionCallback(ReplayUtil owner, TipDialog dialog) {
        controller = owner;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        if (null != dialog) {
            dialog.dismiss();
        }
        controller.showNetworkTip();
    }

    @Override
    public void onStop() {
        if (null != dialog) {
            dialog.dismiss();
        }
        // If the activity is gone, neither the toast nor the event is sent, but the dialog is
        // still dismissed.
        if (null != controller.activity) {
            ToastUtil.show(controller.activity, controller.activity.getString(R.string.stop_download_wait_moment));
            EventBus.getDefault().post(0, "show_toolbar");
        }
    }
}
