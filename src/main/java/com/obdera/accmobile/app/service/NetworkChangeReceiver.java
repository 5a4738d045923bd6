/*
 * Listens for connectivity broadcasts and, for a signed-in user on a non-mobile connection, starts
 * the SyncService syncs for courses, exams, favorites and study behavior.
 */
package com.obdera.accmobile.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

class NetworkChangeReceiver extends BroadcastReceiver {

    final SyncService service;

    NetworkChangeReceiver(SyncService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equalsIgnoreCase(
                ConnectivityManager.CONNECTIVITY_ACTION)) {
            // An empty org name is treated as a guest, and no sync is started.
            if (StringUtils.isEmpty(SessionFacade.getOrgName())) {
                Logger.verbose("SyncService", "游客无需同步数据");
                return;
            }
            if (!NetworkUtil.isNetworkAvailable(context)) {
                // 没联网的情况, 不往下走
                return;
            }

            Logger.info("SyncService", "接收到连网状态");

            // A mobile connection ends here, so the syncs below never run on mobile data.
            if (NetworkUtil.isMobileConnected(context)) {
                // 连接到移动网络, 不往下走
                return;
            }
            // The large-data submission runs only on WiFi. The four syncs below run for any
            // available non-mobile connection.
            if (NetworkUtil.isWifiConnected(context)) {
                // 连接到wifi
                service.submitBigData();
            }
            service.syncCourse();
            service.syncExam();
            service.syncFavorite();
            // Passes the service's current isNewSync flag.
            service.syncStudyBehavior(service.isNewSync);
        }
    }
}
