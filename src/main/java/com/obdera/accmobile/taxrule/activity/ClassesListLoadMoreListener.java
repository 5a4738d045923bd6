/*
 * When the list wants more rows, asks the activity for laws at its current page index with request
 * type 1.
 */
package com.obdera.accmobile.taxrule.activity;

class ClassesListLoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {
    final ClassesListActivity activity;

    ClassesListLoadMoreListener(ClassesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.requestLaws(this.activity.pageIndex, 1);
    }
}
