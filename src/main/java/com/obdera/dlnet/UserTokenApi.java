/*
 * Requests a new user token. It builds a signed token URL and sends it as an EncryptedRxRequest on
 * the io scheduler. The reply is handed on the main thread to UserTokenObserver, which reports
 * back through onTokenSuccess or onTokenError.
 */
package com.obdera.dlnet;

import android.content.Context;

import app.core.AppGlobals;
import app.host.HostConfig;

import com.obdera.accmobile.scan.util.Md5Utils;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.util2.DateUtils2;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UserTokenApi {

    private String buildTokenUrl(Context context) {
        final String time = DateUtils2.format(new Date());
        final String version = PackageInfoUtil.getPackageInfo(context).versionName;
        // pkey is the MD5 of "1", the version name, the formatted time, a constant signing string
        // and the platform key, concatenated in that order; the same time and version strings are
        // then sent as query arguments.
        final String rawData = "1" + version + time + "YOUR_TOKEN_SIGN_KEY" + AppInfoUtils.getPlatformKey();
        final String pkey = Md5Utils.md5(rawData);
        Map<String, String> args = new HashMap<>();
        args.put("pkey", pkey);
        args.put("time", time);
        args.put("version", version);
        args.put("platformSource", "1");
        return StringUtils.buildUrl("/mapi/auth/token/getToken", args);
    }

    public void onTokenSuccess(String s) {
        Logger.d("UserTokenApi", "onTokenSuccess");
    }

    public void onTokenError(Throwable e) {
        Logger.e("UserTokenApi", "onTokenError: e="+e.toString());
    }

    public void requestToken() {
        Context context = AppGlobals.getApplicationContext();
        String url = buildTokenUrl(context);
        RxRequestBuilder builder = EncryptedRxRequest.newBuilder();
        // The path is the host name that DLCoreApplication sets from getAppKey. No decrypt keys
        // are set, so the reply reaches the observer unchanged.
        builder.setPath(HostConfig.getHostName());
        builder.setUrl(url);
        builder.build().execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserTokenObserver(this));
    }

}
