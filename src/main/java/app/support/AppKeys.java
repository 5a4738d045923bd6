/*
 * Chooses an app key from the configured host name: seven hosts map to their own key, and every
 * other host gets the default.
 */
package app.support;

import app.host.HostConfig;

/**
 * @Description AppKey
 */
public class AppKeys {

    public static String getAppKey(){
        return resolveAppKey();
    }

    private static String resolveAppKey(){
        String appKey = "YOUR_APP_KEY_DEFAULT";
        // Throws NullPointerException when no host name was set, so the switch never sees null.
        String host = HostConfig.getHostName();
        switch (host) {
            case "chinalawedu": appKey = "YOUR_APP_KEY_1";
                break;
            case "zikao365": appKey = "YOUR_APP_KEY_2";
                break;
            case "med66": appKey = "YOUR_APP_KEY_3";
                break;
            case "g12e": appKey = "YOUR_APP_KEY_4";
                break;
            case "for68": appKey = "YOUR_APP_KEY_5";
                break;
            case "cnedu": appKey = "YOUR_APP_KEY_6";
                break;
            case "chinatat": appKey = "YOUR_APP_KEY_7";
                break;
            // 其余主机使用默认 key
            case "chinaacc":
            case "jianshe99":
            default:
                break;
        }
        return appKey;
    }
}
