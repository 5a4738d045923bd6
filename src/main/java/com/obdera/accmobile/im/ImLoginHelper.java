package com.obdera.accmobile.im;

import android.content.Context;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.log.Logger;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

/**
 * Logs the signed-in user into IM (Tencent IM) with the user id and the user signature, and
 * tells a {@link LoginCallback} how it went.
 */
public class ImLoginHelper {

    private static final String TAG = "ImLoginHelper";

    /** The answer to an IM login. */
    public interface LoginCallback {

        void onLoginSuccess();

        void onLoginFailed();
    }

    private final Context context;

    public ImLoginHelper(Context context) {
        this.context = context;
    }

    /** Logs in; with no signed-in user the login fails at once. */
    public void login(final LoginCallback callback) {
        String uid = SessionFacade.getUid();
        if (!SessionFacade.isSignedIn() || uid == null || uid.length() == 0) {
            if (callback != null) {
                callback.onLoginFailed();
            }
            return;
        }
        String userSig = AppPreferences.getInstance().getUserSign();
        TIMManager.getInstance().login(uid, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.error(TAG, "IM login failed: " + code + " " + desc);
                if (callback != null) {
                    callback.onLoginFailed();
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onLoginSuccess();
                }
            }
        });
    }
}
