/*
 * A Volley error listener that shows the toast "提交失败" on the context given at construction for
 * every failed request. The details of the VolleyError are ignored.
 */
package com.obdera.accmobile.exam.newexam.util;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.util.ToastUtils;

final class UploadErrorListener implements Response.ErrorListener{
    final Context context;

    UploadErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(context, "提交失败");
    }
}
