/*
 * Fills the home screen's column list from a build response, falling back to cached columns, then
 * either sets up the indicator or shows the error view.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.cache.db.ColumnStore;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class HomeDataCallback implements DataCallback {

    final HomeMainActivity activity;
    final String categoryName;

    HomeDataCallback(HomeMainActivity homeMainActivity, String secondLevelId) {
        this.activity = homeMainActivity;
        this.categoryName = secondLevelId;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // Clearing first means the list holds only this load's columns, never a mix with the
        // previous load.
        this.activity.columns.clear();
        this.activity.hideLoadingView();
        if (buildResponse.getSuccess()) {
            List columns = buildResponse.getData();
            // A null or empty payload is treated like a failure: the cached columns stored under
            // this category with the "s" key are used instead.
            if (columns == null || columns.size() <= 0) {
                this.activity.columns.addAll(ColumnStore.getColumns(this.categoryName, "s"));
            } else {
                this.activity.columns.addAll(columns);
            }
        } else {
            this.activity.columns.addAll(ColumnStore.getColumns(this.categoryName, "s"));
        }
        // Only when neither the response nor the cache gave any column is the error text set and
        // the error view shown.
        if (this.activity.columns.size() > 0) {
            this.activity.initIndicator();
            return;
        }
        activity.netErrorView.setErrorText("数据加载失败");
        this.activity.showNetErrorView();
    }
}
