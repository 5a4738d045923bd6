/*
 * Sets up the shared DWLiveEngine once and raises HttpUtil logging to GENERAL only on that first
 * setup.
 */
package app.live.resources;

import android.app.Application;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

/**
 * 初始化 engine 实例（只初始化一次）
 */
public class LiveEngineInit {


    public static void initEngine(Application context,boolean decryptKey) {
        // Later calls ignore their arguments and only log.
        if (DWLiveEngine.getInstance() == null) {
            DWLiveEngine.init(context, decryptKey);
            HttpUtil.LOG_LEVEL = HttpUtil.HttpLogLevel.GENERAL;
        } else {
            Log.i("CCLive", "DWLiveEngine has init");
        }
    }
}
