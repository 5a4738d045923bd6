/*
 * Handles the confirm button of the permission dialogs: it records the click, runs the purchase
 * (action 1) or upgrade (action 2) step, then always dismisses the dialog. For purchase it first
 * re-checks the flag it was built with.
 */
package com.obdera.accmobile.request3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;

class ConfirmActionListener implements View.OnClickListener {
    final int action;
    /**
     * A value of "0" turns a purchase click into a not-open-for-purchase toast instead of opening
     * MainActivity.
     */
    final String isFlag;
    final Context context;
    final AlertDialog dialog;
    final FunctionClickHelper functionClickHelper;

    ConfirmActionListener(FunctionClickHelper functionClickHelper, int action, String isFlag, Context context, AlertDialog dialog) {
        this.functionClickHelper = functionClickHelper;
        this.action = action;
        this.isFlag = isFlag;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Any action other than 1 or 2 does nothing here but still reaches the dismiss below.
        switch (action) {
            case 1:
                // Even when the purchase is blocked, the break leads on to the dismiss, so the
                // dialog closes either way.
                if (TextUtils.equals(isFlag, "0")) {
                    EbookUtils.showCenterToast(context, "此课程暂未开通购买");
                } else {
                    //正常流程，进入购买界面
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("target", 1);
                    context.startActivity(intent);
                }
                break;
            case 2:
                //点击升级班次按钮
                ChatWebActivity.start(context);
                break;
        }
        // Any exception from dismiss is printed and swallowed so the click never throws.
        try {
            dialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
