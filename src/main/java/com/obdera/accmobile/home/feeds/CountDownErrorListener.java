/*
 * Volley error callback for the exam countdown request made by CourseColumnFragment; it only logs
 * the error under the fragment's log tag and changes no view or field.
 */
package com.obdera.accmobile.home.feeds;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class CountDownErrorListener implements Response.ErrorListener {
    final CourseColumnFragment fragment;

    CountDownErrorListener(CourseColumnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error ) {
        Logger.info(fragment.logTag, "获取资讯倒计时数据失败" + error.toString());
    }
}
