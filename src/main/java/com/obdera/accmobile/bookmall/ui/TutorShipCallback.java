package com.obdera.accmobile.bookmall.ui;

import android.util.Log;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.TutorShipBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * On failure the loading view is hidden and the error view is shown with a retry button.
 */
class TutorShipCallback implements DataCallback {
    final TutorShipFragment owner;

    TutorShipCallback(TutorShipFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        Log.d("--->", "辅导的数据");
        if (buildResponse.getSuccess()) {
            ArrayList<TutorShipBean> tutorShipBeans = (ArrayList<TutorShipBean>) buildResponse.getData();
            if (tutorShipBeans != null && tutorShipBeans.size() > 0) {
                TutorShipBean tutorShipBean = tutorShipBeans.get(0);
                // Only the first bean is read. When its code is not 1 the list is not shown and
                // the error view with a retry button is shown instead.
                if (tutorShipBean.getCode() == 1) {
                    List<TutorShipBean.CourseEduTypeListBean> courseEduTypeList = tutorShipBean.getCourseEduTypeList();
                    TutorShipFragment.displayTutorList(owner, courseEduTypeList);
                    owner.errorView.hideView();
                } else {
                    showRetry();
                }
            } else {
                // An empty or null result shows "no data" with a retry button that reloads the
                // tutors.
                showRetry();
            }
        } else {
            showRetry();
        }
    }

    private void showRetry() {
        owner.loadingView.hideView();
        owner.errorView.showView();
        owner.errorView.setMessage(R.string.no_data);
        owner.errorView.setRetryVisible(true);
        owner.errorView.setRetryListener(new TutorRetryClickListener(this));
    }
}
