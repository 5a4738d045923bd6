/*
 * Handles the confirm button of a buy or upgrade dialog: it records the click, opens the screen
 * chosen by the action code, then closes the dialog.
 */
package com.obdera.accmobile.request3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;

class BuyConfirmListener implements View.OnClickListener{
    final int action;
    final Context context;
    final AlertDialog dialog;
    final FunctionClickHelper functionClickHelper;

    BuyConfirmListener(FunctionClickHelper functionClickHelper, int action, Context context, AlertDialog dialog) {
        this.functionClickHelper = functionClickHelper;
        this.action = action;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Action 1 opens MainActivity with extra "target" set to 1, and action 2 opens
        // ChatWebActivity. Any other value opens nothing, but the dialog is still dismissed below.
        switch (action){
            case 1:
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("target", 1);
                context.startActivity(intent);
                break;
            case 2:
                //点击升级班次按钮
                ChatWebActivity.start(context);
                break;
        }
        // Runs after navigation has been started. Any exception from dismiss is printed and
        // swallowed so the click handler never throws.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
