/*
 * Message handler for MyLiveClassGroupActivity that decides, from the message code, whether to
 * apply to the current class group or first ask for a Weixin binding.
 */
package com.obdera.accmobile.personal.activity;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.analytics.AppLogger2;

final class LiveGroupHandler extends Handler {
    final MyLiveClassGroupActivity activity;

    LiveGroupHandler(MyLiveClassGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        // Codes 1, 2 and 4 are accepted with no action, and any other code matches no case and is
        // ignored.
        switch (what) {
            case 1:
            case 2:
                break;
            case 3:
                // For code 3, the loaded flag gates the apply: false shows the bind dialog and
                // stops, while true logs and applies with classTitle.
                boolean loaded = activity.loaded;
                if (!loaded) {
                    AppLogger2.log(">>>>未绑定微信 开始授权微信");
                    // 如果未绑定微信，跳转到微信授权
                    activity.showBindWeixinDialog();
                    return;
                }
                AppLogger2.log(">>>>已经绑定微信 ");
                activity.applyToGroup(activity.classTitle);
                break;
            case 4:
                break;
            case 5:
                // Code 5 applies with classTitle directly, without checking loaded.
                activity.applyToGroup(activity.classTitle);
                break;
        }
    }
}
