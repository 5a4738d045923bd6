/*
 * On pull-to-refresh, requests laws at the activity's current page index with request type 2.
 */
package com.obdera.accmobile.taxrule.activity;

class ClassesListRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    final ClassesListActivity activity;

    ClassesListRefreshListener(ClassesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.requestLaws(this.activity.pageIndex, 2);
    }
}
