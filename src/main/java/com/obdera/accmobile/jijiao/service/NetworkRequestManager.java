/*
 * Keeps a context. When init finds a connection, it builds a StudyTimeUploader for the current uid
 * from PageExtra; otherwise it shows a toast asking the user to connect and leaves the uploader
 * unset.
 */
package com.obdera.accmobile.jijiao.service;

import android.content.Context;

import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.download2.StudyTimeUploader;
import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.NetworkUtil;

import java.util.Map;

/**
 * Uploads the study time recorded on the phone (StudyTimeUploader) only if a network connection was present when init ran.
 */
public class NetworkRequestManager {
    /**
     * Set only by init when connected; otherwise it stays null.
     */
    private StudyTimeUploader listRequest;
    private Context context;


    public NetworkRequestManager(Context context) {
        this.context = context;
    }

    public void init() {
        if (NetworkUtil.isConnected(context)) {
            listRequest = new StudyTimeUploader(context, PageExtra.getUid());
        } else {
            ToastUtils.show(context, "请连接网络");
        }
    }

    /**
     * Only attaches the callback to the uploader built by init, so init must have run with a
     * connection first.
     */
    public void requestData(FaceVerifyCallback<Map<String, String>> callback) {
        listRequest.setCallback(callback);
    }


}
