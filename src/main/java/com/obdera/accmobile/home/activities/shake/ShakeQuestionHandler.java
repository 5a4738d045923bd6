/*
 * Handler for ShakeQuestionActivity that reacts only to message 1020, whose obj must carry the
 * gold reward as an Integer. It hides gifView and shows a long toast. A positive amount is named
 * in the text, so obj 5 gives the reward message for 5 coins, while obj 0 gives the plain
 * correct-answer text.
 */
package com.obdera.accmobile.home.activities.shake;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.obdera.framework.util.ToastUtils;

class ShakeQuestionHandler extends Handler {
    final ShakeQuestionActivity activity;

    ShakeQuestionHandler(ShakeQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
        case 1020:
            int gold = ((Integer)message.obj).intValue();
            this.activity.gifView.setVisibility(View.GONE);
            if(gold > 0) {
                ToastUtils.show(this.activity.getApplicationContext(), String.format("回答正确,奖励%d个金币!", new Object[]{message.obj}), Toast.LENGTH_LONG);
            } else {
                ToastUtils.show(this.activity.getApplicationContext(), "回答正确!", Toast.LENGTH_LONG);
            }
        default:
        }
    }
}
