package com.obdera.dlnet.doorman;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obdera.accmobile.login.LoginUtils;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.ToastUtils;

/**
 * What the app does when the doorman gateway signs the user out (error code -13, the account was
 * signed in elsewhere): the user is signed out here too and told why.
 */
public class DoormanForceLogoutHandler {

    public void handle() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoginUtils.logout();
                Context context = BaseVolleyApplication.appContext;
                if (context != null) {
                    ToastUtils.show(context, "\u60a8\u7684\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55");
                }
            }
        });
    }
}
