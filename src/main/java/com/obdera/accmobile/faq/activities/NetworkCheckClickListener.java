/*
 * On click, checks connectivity and then posts 500 or 600 to FaqQuestionInfoActivity's mHandler,
 * choosing by SessionFacade.isFirstLaunch. With no connection it shows a connect-to-network toast
 * and posts nothing.
 */
package com.obdera.accmobile.faq.activities;

import android.os.Build;
import android.os.Message;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.util.NetworkUtil;

class NetworkCheckClickListener implements View.OnClickListener {

    final FaqQuestionInfoActivity activity;

    NetworkCheckClickListener(FaqQuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // 判断当前网络状态，
        if (NetworkUtil.isConnected(activity)) {
            // isDestroyed needs API 17; on older devices only isFinishing guards against posting
            // to a closing screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            } else {
                if (activity.isFinishing()) {
                    return;
                }
            }
            // Codes 500 and 600 match the cases FaqQuestionInfoHandler handles: 500 calls
            // askQuestion and 600 calls setVoiceCallback.
            if (SessionFacade.isFirstLaunch()) {
                Message msg1 = activity.mHandler.obtainMessage();
                msg1.what = 500;
                activity.mHandler.sendMessage(msg1);
            } else {
                Message msg2 = activity.mHandler.obtainMessage();
                msg2.what = 600;
                activity.mHandler.sendMessage(msg2);
            }
        } else {
            ToastUtil.show("请连接网络");
        }
    }
}
