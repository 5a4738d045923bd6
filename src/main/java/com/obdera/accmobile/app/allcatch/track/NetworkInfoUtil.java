/*
 * Static helpers that describe the device's connection and position as text for tracking records.
 * getNetworkStatus checks the active connection and, for mobile data, asks getMobileNetworkType to
 * group the radio type into a generation label. getLocation reads the last GPS fix, and
 * getOperatorName maps the SIM operator code to a label. Every method catches exceptions and
 * returns a fixed default instead of throwing.
 */
package com.obdera.accmobile.app.allcatch.track;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;

import com.obdera.framework.log.Logger;

/**
 * 网络信息工具类
 */
public class NetworkInfoUtil {

    /**
     * 获得手机的基本网络类型，例如2G、3G等
     */
    public static String getMobileNetworkType(Context context) {
        try {
            String strNetworkType = "未知";
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Each radio type is grouped into a generation label, e.g. HSPAP gives "3G". Any type
            // not listed, including newer ones, falls to the unknown label.
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN://     api<8 : replace by 11
                    strNetworkType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B://    api<9 : replace by 14
                case TelephonyManager.NETWORK_TYPE_EHRPD://     api<11: replace by 12
                case TelephonyManager.NETWORK_TYPE_HSPAP://     api<13: replace by 15
                    strNetworkType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE://    api<11: replace by 13
                    strNetworkType = "4G";
                    break;
                default:
                    strNetworkType = "未知";
                    break;
            }
            return strNetworkType;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("注入：", e.toString());
            return "未知";
        }
    }

    //第二参数为1表示纬度，第二参数为2表示经度
    public static String getLocation(Context context, int position) {
        // Both start at "0.0", which is returned when GPS is off, there is no last fix, or
        // position is neither 1 nor 2.
        String longitude = "0.0";
        String latitude = "0.0";
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context
                    .LOCATION_SERVICE);
            //判断GPS是否启动
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Only the cached last GPS fix is read and no new location is requested, so the
                // value may be old or missing. Without location permission this call throws, and
                // the catch returns "0.0".
                Location location = locationManager
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (null != location) {
                    switch (position) {
                        case 1:
                            latitude = String.valueOf(location.getLatitude());
                            return latitude;
                        case 2:
                            longitude = String.valueOf(location.getLongitude());
                            return longitude;
                        default:
                            break;
                    }
                }
            }
            return longitude;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("注入：", e.toString());
            return "0.0";
        }
    }

    public static String getOperatorName(View view) {
        // This default is also the label of the first code group. It is returned when the view has
        // no context, the operator is null, the code is not one of the five listed, or an
        // exception occurs.
        String operatorType = "中国移动";
        try {
            if (null != view.getContext()) {
                TelephonyManager tm = (TelephonyManager) view.getContext().
                        getSystemService(Context.TELEPHONY_SERVICE);
                // getSimOperator returns the SIM's numeric operator code as text, which is
                // compared by string equality against the listed values.
                String operator = tm.getSimOperator();
                if (operator != null) {
                    if (operator.equals("46000") || operator.equals("46002")
                            || operator.equals("46007")) {
                        return "中国移动";
                    } else if (operator.equals("46001")) {
                        return "中国联通";
                    } else if (operator.equals("46003")) {
                        return "中国电信";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("注入：", e.toString());
        }
        return operatorType;
    }

    public static String getNetworkStatus(Context context) {
        String networkStatus = "未知";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // A missing or disconnected network gives the no-service label. Connected types other
            // than Wi-Fi and mobile fall through to the unknown label.
            if (networkInfo != null && networkInfo.isConnected()) {
                final int type = networkInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    return "WIFI";
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    return getMobileNetworkType(context);
                }
            } else {
                return "无服务";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("注入：", e.toString());
        }
        return networkStatus;
    }

}
