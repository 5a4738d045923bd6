package com.obdera.accmobile.newliving.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.obdera.accmobile.newliving.view.NewLiveQuestionsAndAnswersLayout;
import com.obdera.framework.util.ToastUtils;

/**
 * Shows a toast with the Wi-Fi and mobile data connection state each time a network change
 * broadcast arrives.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    private NewLiveQuestionsAndAnswersLayout liveLayout;

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("网络状态发生变化");
        //获得网络连接服务
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // wifi网络状态
        NetworkInfo wifi = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 移动数据网络状态
        NetworkInfo gprs = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // 判断网络是否连接
        String stateText = null;
        // A device without mobile data has no mobile NetworkInfo; it counts as disconnected.
        boolean gprsConnected = gprs != null && gprs.isConnected();
        // The four branches cover every combination of the two flags, so stateText is always set
        // before the toast.
        if (wifi.isConnected() && gprsConnected) {
            stateText = "WIFI已连接,移动数据已连接";
        } else if (wifi.isConnected() && !gprsConnected) {
            stateText = "WIFI已连接,移动数据已断开";
        } else if (!wifi.isConnected() && gprsConnected) {
            stateText = "WIFI已断开,移动数据已连接";
        } else {
            stateText = "WIFI已断开,移动数据已断开";
        }

        ToastUtils.showToast(context, stateText, Toast.LENGTH_SHORT);
        if (liveLayout != null) {
        }
    }
}
