package com.obdera.accmobile.webjump;

import android.app.Activity;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.jpush.JpushAction;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;
import com.obdera.accmobile.webjumpapp.entity.WebJumpAppType;
import com.obdera.framework.log.Logger;

/**
 * Carries out the jump into the app that a web page or a push left in {@link WebJumpAppType}, once
 * the main screen is up: port 6001 opens the shopping cart (sign-in first), port 7001 looks up
 * the paid order named in the query. The jump is used once.
 */
public class WebJumpHandler {

    private static final String TAG = "WebJumpHandler";

    private WebJumpHandler() {
    }

    public static void handleJump(Activity activity) {
        WebJumpAppType jump = WebJumpAppType.getInstance();
        if (activity == null || !jump.isJumpFlag()) {
            return;
        }
        jump.setJumpFlag(false);
        switch (jump.getJumpPort()) {
            case 6001:
                if (SessionFacade.isSignedIn()) {
                    ShoppingCartActivity.start(activity);
                } else {
                    LoginUtils.startLogin(activity);
                }
                break;
            case 7001:
                JpushAction.queryPayOrder(activity, jump.getJumpQuery());
                break;
            default:
                Logger.info(TAG, "no jump for port " + jump.getJumpPort() + ", path " + jump.getJumpPath());
                break;
        }
    }
}
