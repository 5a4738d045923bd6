/*
 * Handles the check response for one zip. If the body matches a parsed course id and that course's
 * data is cached, ImportRunnable starts on a new thread. Otherwise the row gets status 2 or 7 and
 * the next file starts.
 */
package com.obdera.accmobile.course.activate;

import com.android.volley.Response;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class ImportResponseListener implements Response.Listener<String> {

    final ActivationActivity activity;
    final List list;

    ImportResponseListener(ActivationActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onResponse(String response) {
        ActivationActivity target;
        int status;
        // Empty and unmatched responses both take status 7; matchCourse also sets currentCourse as
        // a side effect.
        boolean valid = StringUtils.isNotEmpty(response) && activity.matchCourse(list, response);
        if (valid) {
            String courseId = activity.currentCourse.getCwId();
            if (CacheDao.hasCware(courseId)
                    && CacheDao.hasVideoList(courseId)) {
                activity.currentProgress.setPath(activity.currentCourse.getCwareName()
                        + activity.currentCourse.getVideoName());
                activity.refreshList();
                // Returns without continuing, because the worker posts message 10 when it is done.
                new Thread(activity.importTask).start();
                return;
            } else {
                ToastUtils.show(activity.context, "请先进入相应的章节列表加载数据，再进行导入！");
                target = activity;
                status = 2;
            }
        } else {
            target = activity;
            status = 7;
        }

        target.setStatusAndContinue(status);
    }
}
