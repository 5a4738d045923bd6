package com.obdera.accmobile.jpush;

import com.obdera.framework.log.Logger;
import com.obdera.accmobile.shop.net.parser.ShopParser;
import com.tencent.TIMCallBack;

class FaceUrlCallback implements TIMCallBack {

    final ImLoginListener loginListener;

    FaceUrlCallback(ImLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onError(int code, String desc) {
        Logger.error(ShopParser.TAG, "setFaceUrl failed: " + code + " desc" + desc);
    }

    @Override
    public void onSuccess() {
        Logger.error(ShopParser.TAG, "setFaceUrl succ");
    }
}
