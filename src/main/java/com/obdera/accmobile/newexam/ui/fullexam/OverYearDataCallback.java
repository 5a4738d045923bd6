/*
 * Consumes the past-year paper list response for OverYearPaperActivity. A failed request shows a
 * status with retry enabled. An empty list, or a first item whose code is not "1", shows a
 * load-failed status with retry off. Otherwise the list goes to the adapter, the status view is
 * hidden, and a paper click listener is built around this callback so later taps can reach both
 * the activity and subjectId.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.OverYearListBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

@SuppressWarnings("all")
final class OverYearDataCallback implements DataCallback {

    /**
     * Subject id handed on to the question launcher when a paper row is tapped.
     */
    final String subjectId;
    final OverYearPaperActivity activity;

    OverYearDataCallback(OverYearPaperActivity activity, String subjectId) {
        this.activity = activity;
        this.subjectId = subjectId;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        //停止刷新
        activity.recyclerView.a(0);
        //请求失败是也要停止刷新
        if (!buildResponse.getSuccess()) {
            activity.showStatus(activity.getResources().getString(R.string.analysis_load_failed), true);
            return;
        }
        /*
         * 请求返回数据
         */
        activity.overYearList = (List<OverYearListBean>)buildResponse.getData();

        if (activity.overYearList == null || activity.overYearList.size() == 0) {
            // 弹出一些提示
            activity.showStatus(activity.getResources().getString(R.string.book_city_load_failed), false);
        } else {
            // Only the first item's code decides whether the whole list is accepted, yet
            // overYearList already holds the response even when this check rejects it.
            if (!"1".equals(((OverYearListBean) activity.overYearList.get(0)).getCode())) {
                activity.showStatus(activity.getResources().getString(R.string.book_city_load_failed), false);
                return;
            }
            activity.adapter.setItems(activity.overYearList);
            activity.adapter.notifyDataSetChanged();
            activity.statusView.hideView();
            // The listener is attached after the items are set, so tap positions index into the
            // same overYearList just stored.
            activity.adapter.setListener(new OverYearPaperClickListener(this));
        }
    }
}
