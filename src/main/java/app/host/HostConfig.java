/*
 * Keeps one static host name that must be set to a non-empty value before use; getHostName throws
 * while it is unset, but getHostUrl returns an empty string instead.
 */
package app.host;

import android.text.TextUtils;

import com.obdera.framework.util.ConfigManager;

/**
 * @Description Host
 */
public class HostConfig {

    private static String hostName;
    public static String getHostName(){
        if(TextUtils.isEmpty(hostName)){
            throw new NullPointerException("请确定application 的setHostName 的返回值不能为空");
        }
        return hostName;
    }

    public static String getHostUrl() {
        if(TextUtils.isEmpty(hostName)){
            return "";
        }
        // Builds a member subdomain address from the host name and lets ConfigManager.onServerBase
        // produce the final base URL.
        return ConfigManager.getInstance().onServerBase("http://member."+hostName+".com");
    }

    public static void setHostName(String hostName) {
        if(TextUtils.isEmpty(hostName)){
            throw new NullPointerException("请确定application 的setHostName 的返回值不能为空");
        }
        HostConfig.hostName = hostName;
    }
}
