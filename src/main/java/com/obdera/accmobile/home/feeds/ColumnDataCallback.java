/*
 * Handles the result of a ColunmBean list request for CourseColumnFragment. A successful,
 * non-empty result replaces the fragment's courseList. The fragment then builds its adapter on
 * first use or refreshes the existing one, and shows an error view when the list is still empty.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

class ColumnDataCallback implements DataCallback<ColunmBean> {
    final CourseColumnFragment fragment;

    ColumnDataCallback(CourseColumnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse<ColunmBean> response) {
        // Loading is hidden before any check, so it also goes away on a failed or empty response.
        fragment.hideLoading();
        if (response != null && response.getSuccess()) {
            ArrayList<ColunmBean> data = (ArrayList) response.getData();
            // A failed or empty response leaves courseList as it was, so rows from an earlier load
            // stay on screen.
            if (data != null && data.size() > 0) {
                fragment.courseList.clear();
                fragment.courseList.addAll(data);
            }
        }
        if (fragment.courseList.size() > 0) {
            // When the fragment is detached, nothing is bound even though courseList already holds
            // the new data.
            if (fragment.isAdded()) {
                if (fragment.wrapperAdapter == null) {
                    fragment.setupAdapter();
                } else {
                    fragment.recyclerView.refreshComplete(fragment.courseList.size());
                    fragment.wrapperAdapter.notifyDataSetChanged();
                }
            }
        } else {
            fragment.errorView.setErrorText("数据加载失败");
            fragment.showErrorView();
        }
    }
}
