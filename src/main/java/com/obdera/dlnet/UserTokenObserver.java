/*
 * Handles the token reply. When code is "1", paramValue is decoded with RequestDecoder and parsed
 * as JSON, and its token, longtime and timeout are saved through Preferences before onTokenSuccess
 * is called. Errors from the stream or from parsing go to onTokenError.
 */
package com.obdera.dlnet;

import android.text.TextUtils;

import app.support.Preferences;
import app.support.RequestDecoder;

import com.obdera.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * 获取token的观察者
 *
 */
class UserTokenObserver implements Observer<String> {

    final UserTokenApi owner;

    UserTokenObserver(UserTokenApi owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String s) {
        Logger.i("UserTokenApi", "onNext: response received");
        // Empty replies are ignored without calling either callback.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(s);
            String code = object.optString("code");
            // optString also turns a numeric 1 into "1"; any other code ends silently with no
            // callback.
            if ("1".equals(code)) {
                String paramValue = object.optString("paramValue");
                paramValue = RequestDecoder.decodeRequestData(paramValue);
                JSONObject paramObj = new JSONObject(paramValue);
                // Missing fields come back from optString as empty strings and are saved as such.
                String token = paramObj.optString("token");
                String longtime = paramObj.optString("longtime");
                String timeout = paramObj.optString("timeout");
                Preferences.getInstance().saveTokens(token,longtime,timeout);
                owner.onTokenSuccess(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.onTokenError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        owner.onTokenError(e);
    }

    @Override
    public void onComplete() {

    }
}
