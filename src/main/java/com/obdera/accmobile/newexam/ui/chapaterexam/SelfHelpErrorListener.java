/*
 * Volley error listener for the self-help chapter list request. Whatever the error, it shows a
 * "获取数据失败" toast on the activity and changes no layout or state.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.util.ToastUtils;

/**
 * SelfHelpSectionPointActivity 章节列表请求错误监听
 */
class SelfHelpErrorListener implements Response.ErrorListener {
    final SelfHelpSectionPointActivity activity;

    SelfHelpErrorListener(SelfHelpSectionPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity, "获取数据失败");

    }

}
