/*
 * Handles the result of the fallibility data request and fills the owning FallibilityActivity from
 * it. A failed response shows the load-error message, passing true to showMessage. An empty or
 * null list, a null first element, or a code other than 1 shows the no-data message, and an empty
 * chapter list shows the no-chapter message, each passing false. On success the callback stores
 * the chapter list, totals and codes on the activity, gives the list to the adapter, hides the
 * error and loading views, and installs the chapter click listener.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.FallibilityBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class FallibilityDataCallback implements DataCallback {
    final FallibilityActivity activity;

    FallibilityDataCallback(FallibilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (!response.getSuccess()) {
            this.activity.showMessage(this.activity.getResources().getString(R.string.exam_data_load_error), true);
            return;
        }
        List<FallibilityBean> fallibilityBeans = (List<FallibilityBean>) response.getData();
        if (fallibilityBeans == null || fallibilityBeans.size() == 0) {
            this.activity.showMessage(this.activity.getResources().getString(R.string.exam_data_null), false);
            return;
        }
        // Only the first bean of the list is read; any further elements are ignored.
        FallibilityBean bean = (FallibilityBean) fallibilityBeans.get(0);
        if (bean == null) {
            this.activity.showMessage(this.activity.getResources().getString(R.string.exam_data_null), false);
            return;
        }
        if (bean.getCode() == 1) {
            this.activity.wrongItems = bean.getList();
            this.activity.countView.setText(bean.getEasyErrorTopTotal());
            this.activity.percentView.setText(bean.getEasyErrorTopKill());
            // The bean's course ID is stored in bizCode and its biz code in sourceName; both
            // launch listeners read them from these fields.
            this.activity.bizCode = bean.getCourseID();
            this.activity.sourceName = bean.getBizCode();
            // Totals and codes are assigned before this check, so they stay on the activity even
            // when the chapter list is empty.
            if (this.activity.wrongItems == null || this.activity.wrongItems.size() == 0) {
                this.activity.showMessage(this.activity.getResources().getString(R.string.exam_chapter_null), false);
                return;
            }
            this.activity.adapter.setItems(this.activity.wrongItems);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.errorView.hideView();
            this.activity.loadingView.hideView();
            // The listener is set only after the adapter holds wrongItems, so a clicked position
            // indexes the same list.
            this.activity.adapter.setOnItemClickListener(new FallibilityChapterClickListener(this));
            return;
        }
        this.activity.showMessage(this.activity.getResources().getString(R.string.exam_data_null), false);
    }
}
