/*
 * Processes the reply to binding a WeChat account to the live class group. It hides the loading
 * view, takes the first item of the reply, and stops if the activity is finishing or destroyed. On
 * success it stores the nickname as classTitle and posts message 5 to the activity's handler. On
 * failure it toasts the server message and posts message 6.
 */
package com.obdera.accmobile.personal.activity;

import android.os.Build;
import android.os.Message;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.faq.reponse.LiveGroupBindWechatResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class LiveGroupBindWechatCallback implements DataCallback {
    final MyLiveClassGroupActivity activity;

    LiveGroupBindWechatCallback(MyLiveClassGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse result) {
        // The loading view is hidden first, so an empty or missing data list that ends here hides
        // it too.
        activity.hideLoadingView();
        // A null or empty data list ends here, after the loading view has already been hidden.
        if (result.getData() == null || result.getData().size() <= 0) {
            return;
        }
        AppLogger2.error(">>>>>>>授权成功开始绑定微信");
        // Only the first list item is read; any further items are ignored.
        @SuppressWarnings("unchecked")
        LiveGroupBindWechatResponse info =
                ((BuildResponse<LiveGroupBindWechatResponse>) result).getData().get(0);
        // Activity.isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return;
        } else {
            if (activity.isFinishing()) return;
        }

        if (info != null) {
            Message msg;
            // Only code 1 counts as success. Every other code shows the server's message and is
            // sent as message 6.
            if (info.getCode() == 1) {
                AppLogger2.error(">>>>>绑定成功");
                activity.classTitle = info.getNickname();
                msg = activity.handler.obtainMessage();
                msg.what = 5;
            } else {
                AppLogger2.error(">>>>>绑定失败");
                ToastUtil.show(info.getMsg());
                msg = activity.handler.obtainMessage();
                msg.what = 6;
            }
            activity.handler.sendMessage(msg);
        }
    }
}
