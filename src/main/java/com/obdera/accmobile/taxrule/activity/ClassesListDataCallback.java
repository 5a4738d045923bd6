/*
 * Applies one page of law search results to the class list screen. The loader is hidden and the
 * no-more flag reset first. A failed response, an empty data list or a result code other than 1
 * shows an error. A non-empty page is appended to, or replaces, both the activity's law list and
 * its adapter, depending on the request type given at construction.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.accmobile.taxrule.entity.gsonbean.SearchResultEntity;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class ClassesListDataCallback implements DataCallback {
    final ClassesListActivity activity;
    /**
     * Type 1 appends a page. Any other value replaces the shown items, and type 2 also clears them
     * and shows an error when the page comes back empty.
     */
    final int requestType;

    ClassesListDataCallback(ClassesListActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        this.activity.loadingView.hideView();
        this.activity.recyclerView.a(10);
        // The flag is reset before every result, so a later short page can set it again.
        this.activity.recyclerView.setNoMore(false);
        if(!buildResponse.getSuccess()) {
            this.activity.showError(-1);
        } else if(buildResponse.getData().size() > 0) {
            SearchResultEntity entity = (SearchResultEntity)buildResponse.getData().get(0);
            if(entity != null && entity.getCode() == 1) {
                List<LawEntity> queryResults = entity.getList();
                if(queryResults != null && queryResults.size() > 0) {
                    this.activity.recyclerView.setVisibility(View.VISIBLE);
                    this.activity.errorLayout.setErrLayoutVisible(false);
                    // a page holds 10 items, fewer means the last page
                    if(queryResults.size() < 10) {
                        // For example, 7 results set it here, while exactly 10 leave loading more
                        // open.
                        this.activity.recyclerView.setNoMore(true);
                    }

                    if(this.requestType == 1) {
                        // The list and the adapter get the same items in the same order, so a
                        // position in one matches the other.
                        this.activity.lawList.addAll(queryResults);
                        this.activity.lawAdapter.addItems(queryResults);
                    } else {
                        this.activity.lawList.clear();
                        this.activity.lawList.addAll(queryResults);
                        this.activity.lawAdapter.replaceItems(queryResults);
                    }
                } else if(this.requestType == 2) {
                    this.activity.lawAdapter.clearItems();
                    this.activity.showError(1);
                } else {
                    this.activity.recyclerView.setNoMore(true);
                }
            } else {
                this.activity.showError(-1);
            }
        } else {
            this.activity.showError(1);
        }

    }
}
