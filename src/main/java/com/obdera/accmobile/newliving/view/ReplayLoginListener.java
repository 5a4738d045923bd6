/*
 * Receives the result of the DWLiveReplay login started by the catalog layout. Both callbacks post
 * their UI work to the activity's UI thread and do nothing if the activity is null.
 */
package com.obdera.accmobile.newliving.view;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.log.Logger;

class ReplayLoginListener implements DWLiveReplayLoginListener {
    final RePlayNoDocViewCataLogLayout layout;
    ReplayLoginListener(RePlayNoDocViewCataLogLayout layout){
        this.layout=layout;
    }

    @Override
    public void onException(DWLiveException exception) {
        // A login failure is logged and shown to the user.
        Logger.error("--->","0---");
        // Without an activity there is nowhere to show a toast, so the failure is only logged.
        if (layout.activity != null) {
            layout.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity may start finishing between posting and running, in which case
                    // the toast is skipped.
                    if (EbookUtils.isActivityFinishing(layout.activity))
                        return;
                    EbookUtils.showToast(layout.activity, "回放登录失败");
                }
            });
        }
    }

    /**
     * On success, LoginSuccessRunnable posted to the UI thread initialises the player and starts
     * the replay.
     */
    @Override
    public void onLogin(TemplateInfo templateInfo) {
        //登录成功后，开始回看
        if (layout.activity != null) {
            //登录回调不在主线程，界面操作放到主线程中执行
            layout.activity.runOnUiThread(new LoginSuccessRunnable(this));
        }
    }
}
