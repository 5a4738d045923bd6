/*
 * Touches views, so it has to run on the UI thread; it hides the error and loading views, refills
 * coursesMsgs with the loaded list and rebuilds the pager.
 */
package com.obdera.accmobile.home.activities.shake;

import java.util.List;

class SubjectListUpdater implements Runnable {
    final  ShakeSubjectSelectActivity activity;
    final  List list;

    SubjectListUpdater(ShakeSubjectSelectActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        activity.errorView.hideView();
        activity.loadingView.hideView();
        // Clearing and re-adding keeps the same list object that the click listeners and the saver
        // iterate.
        activity.coursesMsgs.clear();
        activity.coursesMsgs.addAll(list);
        activity.setupPager();
    }
}
