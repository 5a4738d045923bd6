/*
 * Applies a teacher request's response to AskTeacherListActivity. activity.loading tells a fresh
 * load, which replaces the list, from a load-more, which appends to it. The loading indicator and
 * refresh are stopped first on every response; a failed request only shows a network toast.
 */
package com.telnofen.questionlibray.ask.ui;

import java.util.List;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class TeacherRequestCallback implements DataCallback {
    final AskTeacherListActivity activity;
    TeacherRequestCallback(AskTeacherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.hideLoading();
        activity. stopRefresh();
        if (response.getSuccess()) {
            List list = response.getData();
            // On an empty page, a load-more or a missing list just ends paging; a fresh load with
            // an existing list shows the empty state and its message.
            if (list == null || list.size() == 0) {
                if (!activity.loading || activity.teacherList == null) {
                    activity.listView.setNoMore(true);
                } else {
                    activity.statusView.setMessage("暂时没有相关专家");
                    activity.showEmpty();
                }

            } else {
                if (activity.loading && activity.teacherList != null) {
                    activity.teacherList.clear();
                } else if (list != null && list.size() <= 9 && !activity.loading) {
                    activity.listView.setNoMore(true);
                }
                activity.teacherList.addAll(list);
                activity.teacherAdapter.setData(activity.teacherList);
                activity.teacherAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show(activity, "网络连接失败，请检查网络");
        }
    }
}
