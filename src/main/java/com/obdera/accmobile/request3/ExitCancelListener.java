/*
 * Handles a button on ExitDialog: it records the click, cancels the dialog, then opens
 * ChatWebActivity.
 */
package com.obdera.accmobile.request3;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.telnofen.questionlibray.common.widget.ExitDialog;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;

class ExitCancelListener implements View.OnClickListener {
    final ExitDialog dialog;
    final Context context;
    final FunctionClickHelper functionClickHelper;

    ExitCancelListener(FunctionClickHelper functionClickHelper, ExitDialog dialog, Context context) {
        this.functionClickHelper = functionClickHelper;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // 轨迹打点
        EventTracker.onClick(v);
        // An exception from cancel is printed and swallowed. ChatWebActivity is started afterwards
        // whether or not the cancel succeeded.
        try {
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatWebActivity.start(context);
    }
}
