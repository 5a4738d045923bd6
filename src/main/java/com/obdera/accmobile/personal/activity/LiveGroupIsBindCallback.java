/*
 * Processes the reply that says whether WeChat is already bound for the class group. Unlike the
 * other two replies, it leaves the loading view alone. On code 1 it stores the nickname, sets
 * loaded from the flag, and sends message 3. Any other code sends message 4 without touching
 * either field.
 */
package com.obdera.accmobile.personal.activity;

import android.os.Build;
import android.os.Message;

import com.obdera.accmobile.faq.reponse.LiveGroupIsBindWechatResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class LiveGroupIsBindCallback implements DataCallback {
    final MyLiveClassGroupActivity activity;

    LiveGroupIsBindCallback(MyLiveClassGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse result) {
        if (result.getData() == null || result.getData().size() <= 0) return;
        @SuppressWarnings("unchecked")
        LiveGroupIsBindWechatResponse info = ((BuildResponse<LiveGroupIsBindWechatResponse>) result).getData().get(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return;
        } else {
            if (activity.isFinishing()) return;
        }

        if (info != null) {
            Message msg;
            if (info.getCode() == 1) {
                int flag = info.getFlag();
                activity.classTitle = info.getNickname();
                // Only a flag of exactly 1 sets loaded. Zero or any other value clears it; for
                // example, flag 2 gives false.
                activity.loaded = flag == 1;
                msg = activity.handler.obtainMessage();
                msg.what = 3;
            } else {
                msg = activity.handler.obtainMessage();
                msg.what = 4;
            }
            activity.handler.sendMessage(msg);
        }
    }
}
