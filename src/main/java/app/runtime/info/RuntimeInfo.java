/*
 * Collects details about the running app and device into text fields. The Context constructor
 * fills most fields in one pass from AppInfoHelper, NetworkUtil and BuildInfoHelper, then logs
 * that collection ran. The empty constructor leaves the fields for the setters to fill. Nothing is
 * read from KeyHolder, so joinKey must be given the key.
 */
package app.runtime.info;

import android.content.Context;
import lib.common.app.info.AppInfoHelper;
import app.runtime.core.util.BuildInfoHelper;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

public class RuntimeInfo {

    //渠道
    private String channel = "";
    //Deviceid
    private String deviceId = "";
    // imei
    private String imei = "";
    // 操作系统版本
    private String osVersion = "";
    // 平台类型
    private String platformType = "";
    // 网络类型
    private String networkType = "";
    // 软件包
    private String appId = "";
    // 编译ID
    private String buildId = "";
    private String sdk = "";
    /**
     * Of the fields that start as empty text, this is the only one the collecting constructor
     * leaves alone, so it stays empty until setExtra is called.
     */
    private String extra = "";
    // 联合主键
    private String joinedKey;
    // 软件版本
    private String appVersion = "";

    /**
     * Builds the joined key from the given key and user id, so "k" and "u1" give "k_u1"; joinedKey
     * is null until this runs.
     */
    public void joinKey(String keyValue, String userID) {
        joinedKey = keyValue + "_" + userID;
    }


    public String getChannel() {
        return channel;
    }


    public String getDeviceId() {
        return deviceId;
    }


    public String getOsVersion() {
        return osVersion;
    }


    public String getPlatformType() {
        return platformType;
    }


    public String getNetworkType() {
        return networkType;
    }


    public String getImei() {
        return imei;
    }


    public String getAppId() {
        return appId;
    }


    public String getBuildId() {
        return buildId;
    }


    public String getSdk() {
        return sdk;
    }


    public String getExtra() {
        return extra;
    }


    public String getAppVersion() {
        return appVersion;
    }

    /**
     * The helper results replace the empty defaults in the order written; a null platformType
     * makes the constructor throw a NullPointerException.
     */
    public RuntimeInfo(Context context, PlatformType platformType) {
        this.channel = AppInfoHelper.getChannel(context);
        this.deviceId = AppInfoHelper.getDeviceId(context);
        this.appVersion = AppInfoHelper.getAppVersion(context);
        this.osVersion = AppInfoHelper.getOsVersion();
        // Turns the enum's code into text, so ANDROID_PAD is stored as "7" and ANDROID_MOBILE as
        // "1".
        this.platformType = "" + platformType.getValues();
        this.networkType = NetworkUtil.getNetworkType(context);
        this.imei = AppInfoHelper.getImei(context);
        this.appId = AppInfoHelper.getAppId(context);
        this.buildId = BuildInfoHelper.getBuildId();
        this.sdk = AppInfoHelper.getSdk();

        Logger.info("AppRunTimeInfo", "收集AppRun信息");
    }

    /**
     * Leaves every field at its initial value: empty text, except joinedKey, which is null.
     */
    public RuntimeInfo() {
    }


    public void setChannel(String channel) {
        this.channel = channel;
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }


    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }


    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }


    public void setImei(String imei) {
        this.imei = imei;
    }


    public void setAppId(String appId) {
        this.appId = appId;
    }


    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }


    public void setSdk(String sdk) {
        this.sdk = sdk;
    }


    public void setExtra(String extra) {
        this.extra = extra;
    }


    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }


}
