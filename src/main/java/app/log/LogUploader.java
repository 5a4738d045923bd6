/*
 * Posts log messages to a remote analytics endpoint as RxJava observables. uploadLog and
 * uploadLogWithType fix the category, postLog checks connectivity and builds an encrypted request,
 * and buildLogParams assembles the fields from LogParams, the current time and the stored user id
 * and name, then adds an MD5 signature. One shared instance keeps the user fields, so a setter
 * affects every later upload.
 */
package app.log;

import android.text.TextUtils;

import app.core.AppGlobals;
import com.obdera.accmobile.scan.util.Md5Utils;
import com.obdera.accmobile.util2.DateUtils2;
import com.obdera.framework.util.NetworkUtil;

import com.obdera.dlnet.EncryptedRxRequest;
import com.obdera.dlnet.RxRequestBuilder;

import io.reactivex.Observable;

import java.util.Date;
import java.util.WeakHashMap;

public class LogUploader {

    /**
     * Non-empty defaults, so userID and username are sent until a setter replaces them; setting
     * null or an empty string drops that key from later requests.
     */
    private String userId = "default_uid";
    private String userName = "default_username";

    public static LogUploader getInstance() {
        return SingletonHolder.instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Fails fast with an error observable when offline; otherwise both the request and its result
     * run on io threads, so subscribers are called off the main thread.
     */
    private Observable<String> postLog(String msg, String logCat, String logType) {
        if (!NetworkUtil.isNetworkAvailable(AppGlobals.getApplicationContext())) {
            return Observable.error(new Exception("DLUploadLog"
                    + "uploadLog: !NetUtil.detectAvailable"));
        }

        WeakHashMap<String, Object> params = buildLogParams(msg, logCat, logType);
        RxRequestBuilder builder = EncryptedRxRequest.newBuilder();
        builder.setPath("http://analytics.example");
        builder.setUrl("/analysisApi/log/insertLog.shtm");
        builder.addParams(params);
        builder.encryptParams();
        builder.setDecryptKeys(new String[] {});

        return builder.build().execute().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io());

    }

    /**
     * 上报日志
     */
    public Observable<String> uploadLog(String msg) {
        // Category "1" with log type "d"; uploadLogWithType uses category "2" and the caller's
        // type.
        return postLog(msg, "1", "d");
    }

    /**
     * 上报日志
     */
    public Observable<String> uploadLogWithType(String msg, String logType) {
        return postLog(msg, "2", logType);
    }

    /**
     * logContent 日志内容 logCat 日志类型
     */
    private WeakHashMap<String, Object> buildLogParams(String logContent, String logCat, String logTypeStr) {
        // An empty type becomes "o", e.g. uploadLogWithType(msg, "") sends logType=o.
        if (TextUtils.isEmpty(logTypeStr)) {
            logTypeStr = "o";
        }

        if (TextUtils.isEmpty(logCat)) {
            logCat = "2";
        }

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Time is taken once so the same string goes into both the params and the signature.
        String time = DateUtils2.format(new Date());
        params.put("phoneType", LogParams.phoneType);
        params.put("systemVersion",LogParams.systemVersion);
        params.put("clientVersion", LogParams.clientVersion);
        params.put("appkey", LogParams.appKey);
        params.put("deviceid", LogParams.deviceId);
        params.put("type", logCat);
        params.put("content", logContent);
        params.put("time", time);
        params.put("versionname",LogParams.clientVersion);
        params.put("logType", logTypeStr);
        if (!TextUtils.isEmpty(userId))
            params.put("userID", userId);
        if (!TextUtils.isEmpty(userName))
            params.put("username", userName);

        // Signature is the MD5 of deviceId, appKey, category, time and a fixed salt in that order;
        // changing the fields or their order changes the pkey value.
        String signkey = Md5Utils.md5(LogParams.deviceId
                + LogParams.appKey + logCat + time
                + "SIGN_SALT_PLACEHOLDER");
        params.put("pkey", signkey);
        return params;
    }

    /**
     * Holder class defers creating the instance until getInstance first runs, and class
     * initialization makes that creation happen once.
     */
    private static final class SingletonHolder {
        private static final LogUploader instance = new LogUploader();
    }

    private LogUploader() {
    }

}
