package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.data.store.ColumnStore;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class HomeDataCallback implements DataCallback {

    final HomeMainActivity activity;
    final String categoryName;

    HomeDataCallback(HomeMainActivity homeMainActivity, String str) {
        this.activity = homeMainActivity;
        this.categoryName = str;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        this.activity.columnList.clear();
        this.activity.clearItems();
        if (buildResponse.getSuccess()) {
            List columns = buildResponse.getData();
            if (columns == null || columns.size() <= 0) {
                this.activity.columnList.addAll(ColumnStore.getColumns(this.categoryName, "s"));
            } else {
                this.activity.columnList.addAll(columns);
            }
        } else {
            this.activity.columnList.addAll(ColumnStore.getColumns(this.categoryName, "s"));
        }
        if (this.activity.columnList.size() > 0) {
            this.activity.showList();
            return;
        }
        activity.titleBar.showError("数据加载失败");
        this.activity.showEmpty();
    }
}
