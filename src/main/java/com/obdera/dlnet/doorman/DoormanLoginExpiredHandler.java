package com.obdera.dlnet.doorman;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.login.helper.LoginHelper;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.ToastUtils;

/**
 * What the app does when the doorman gateway says the sign-in has expired (error code -6): the
 * user is signed out and asked to sign in again.
 */
public class DoormanLoginExpiredHandler {

    public void handle() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoginUtils.logout();
                Context context = BaseVolleyApplication.appContext;
                if (context != null) {
                    ToastUtils.show(context, "\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                    LoginHelper.startLogin(context);
                }
            }
        });
    }
}
