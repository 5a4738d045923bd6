/*
 * Volley error callback for HistoryRecordActivity: resets the activity's list view and shows a
 * toast saying the record data could not be loaded.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.util.ToastUtils;

/**
 * HistoryRecordActivity Errorlistener
 *
 */
class HistoryRecordErrorListener implements Response.ErrorListener {
    HistoryRecordErrorListener(HistoryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.listView.reset();//获取失败时listView复位
        ToastUtils.showToast(activity.context, "获取记录数据失败");
    }

    final HistoryRecordActivity activity;
}
