/*
 * Timer task that checks each period whether an upload should start: the network must be
 * available, at least 50 records must be stored and no request may be in flight. If so, it builds
 * the json into the service, sets uploading, and queues an UploadRequest on the shared Volley
 * queue. The request goes to the URL in the ALLCATCH config property, and its listeners clear the
 * flag.
 */
package com.obdera.accmobile.app.allcatch;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.obdera.accmobile.app.allcatch.db.AllCatchDao;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;

import java.util.TimerTask;

class UploadTask extends TimerTask {
    final UpLoadAllCatchDataService service;

    UploadTask(UpLoadAllCatchDataService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            boolean network = NetworkUtil.isNetworkAvailable(service.getApplicationContext());
            if (network && AllCatchDao.count() >= 50 && !service.uploading) { // 有网络的时候，且收集到50条以上的数据，开始上传
                service.json = service.buildJson(service.getApplicationContext());
                // Set before queueing so the next timer run skips while this request is pending.
                service.uploading = true;

                RequestQueue queue = BaseVolleyApplication.getInstance().getRequestQueue();
                // 请求URL 数据已POST方式提交
                String url = ConfigManager.getInstance().getConfig().
                        getProperty("ALLCATCH");

                // 创建网络请求
                UploadRequest uploadReqeust = new UploadRequest(this
                        , Request.Method.POST, url,
                        new UploadListener(this),
                        new UploadErrorListener(this));
                queue.add(uploadReqeust);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("注入：", "全局捕捉定时上传任务出现异常");
            Logger.error("注入：", e.toString());
        }
    }
}
