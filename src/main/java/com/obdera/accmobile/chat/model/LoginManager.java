package com.obdera.accmobile.chat.model;

import com.tencent.TIMManager;

/**
 * The IM side of the session: who is logged in to IM.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The IM account logged in, empty when IM is not logged in. */
    public String getUserId() {
        return TIMManager.getInstance().getLoginUser();
    }
}
