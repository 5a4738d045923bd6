/*
 * Finishes the top-data load on the shared activity: records the header offset first, hides the
 * loading and error views where present, then sets topDataLoaded.
 */
package com.obdera.accmobile.mall.malldetails.activity;

class MallDetailsHideRunnable implements Runnable {

    final MallDetailsActivity activity;

    MallDetailsHideRunnable(MallDetailsActivity activity){

        this.activity=activity;

    }

    @Override
    public void run() {
        activity.recordHeaderOffset();
        if (activity.loadingView != null) {
            activity.loadingView.hideView();
        }
        if (activity.errorView != null) {
            activity.errorView.hideView();
        }
        activity.topDataLoaded = true;
    }
}
