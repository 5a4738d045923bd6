package com.obdera.accmobile.jpush;

import com.obdera.framework.log.Logger;
import com.tencent.TIMCallBack;

class FaceUrlCallback implements TIMCallBack {

    private static final String TAG = "ImLoginHelper";

    final ImLoginListener loginListener;

    FaceUrlCallback(ImLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onError(int code, String desc) {
        Logger.error(TAG, "setFaceUrl failed: " + code + " desc" + desc);
    }

    @Override
    public void onSuccess() {
        Logger.error(TAG, "setFaceUrl succ");
    }
}
